package reedsolomon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The Galois-field arithmetic that QR Reed-Solomon codes rest on. */
public class GaloisFieldTest {

    @Test
    public void multiplyReducesByThePrimitiveAndZeroAbsorbs() {
        GaloisField qr = GaloisField.FIELD_256;
        assertEquals(9, qr.multiply(3, 7));         // carry-less, below the field size
        assertEquals(0x1D, qr.multiply(0x80, 2));   // x^8 reduced by 0x11D
        assertEquals(0, qr.multiply(0, 0x53));
        for (int a = 1; a < 256; a++) {             // every non-zero element has an inverse
            assertEquals(1, qr.multiply(a, qr.expTable[(255 - qr.logTable[a]) % 255]));
        }
        assertEquals(3, GaloisField.FIELD_16.expTable[4]);
    }

    @Test
    public void polynomialsDropLeadingZerosAndAddByXor() {
        GaloisField f = GaloisField.FIELD_256;
        GaloisPoly p = new GaloisPoly(f, new int[] {1, 2, 3});
        GaloisPoly q = new GaloisPoly(f, new int[] {0, 0, 5, 6});
        assertArrayEquals(new int[] {5, 6}, q.coefficients);
        GaloisPoly sum = p.addOrSubtract(q);
        assertArrayEquals(new int[] {1, 7, 5}, sum.coefficients);
        assertEquals(2, sum.degree());
        assertArrayEquals(new int[] {0}, p.addOrSubtract(p).coefficients);
    }
}
