/*
 * Stores a polynomial over a GaloisField as a coefficient array, highest degree first, and
 * supports addition, degree and text output. The constructor keeps one rule the other methods rely
 * on: the leading coefficient is non-zero, except for the single-element zero polynomial {0}.
 * addOrSubtract tests coefficients[0] under that rule, and each sum it builds goes back through
 * the constructor to restore it.
 */
package reedsolomon;

public final class GaloisPoly {

    public final GaloisField field;
    public final int[] coefficients;

    /**
     * @param coefficients coefficients of the polynomial, highest-degree first;
     * leading zeros are stripped
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        int coefficientsLength = coefficients.length;
        // Arrays of length one skip stripping, so {0} stays the zero polynomial. For example,
        // {0,0,3,1} finds firstNonZero at 2 and keeps {3,1}, which has degree 1.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            // An all-zero input such as {0,0,0} collapses to the canonical {0}.
            if (firstNonZero == coefficientsLength) {
                this.field = field;
                this.coefficients = new int[] {0};
                return;
            }
            this.field = field;
            this.coefficients = new int[coefficientsLength - firstNonZero];
            System.arraycopy(
                    coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
        } else {
            this.field = field;
            // The caller's array is kept, not copied, so changing it afterwards changes this
            // polynomial.
            this.coefficients = coefficients;
        }
    }

    /**
     * Adds the other polynomial; in GF(2^m) addition and subtraction are both XOR.
     */
    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        // GaloisField does not override equals, so both operands must share the same field
        // instance.
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // Under the constructor's rule, a zero leading coefficient means the zero polynomial, so
        // the other operand is returned as the same object.
        if (coefficients[0] == 0) {
            return other;
        }
        if (other.coefficients[0] == 0) {
            return this;
        }
        int[] largerCoefficients = coefficients;
        int[] smallerCoefficients = other.coefficients;
        if (largerCoefficients.length <= smallerCoefficients.length) {
            int[] temp = largerCoefficients;
            largerCoefficients = smallerCoefficients;
            smallerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        // For lengths 4 and 2, lengthDiff is 2: slots 0 and 1 are copied from the larger array,
        // and slots 2 and 3 XOR the aligned low-order terms.
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // High-order terms found only in the larger polynomial are copied as they are
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        // Equal-length leading terms can cancel. For example, {5,1} and {5,2} give {0,3}, which
        // the constructor trims to {3}.
        return new GaloisPoly(field, sumDiff);
    }

    public final int degree() {
        return coefficients.length - 1;
    }

    /**
     * @return the polynomial as text in powers of a and x, e.g. "a^25x^3 + a^20 + 1"
     */
    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(degree() * 8);
        // For example, {1,0,2} renders as "x^2 + a", and {0} renders as an empty string because
        // every zero term is skipped.
        for (int degree = degree(); degree >= 0; degree--) {
            // Degree is mapped to an index counted from the end: with length 3, degree 2 reads
            // index 0.
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient == 0) {
                continue;
            }
            if (coefficient < 0) {
                result.append(" - ");
                coefficient = -coefficient;
            } else {
                if (result.length() > 0) {
                    result.append(" + ");
                }
            }
            if (degree == 0 || coefficient != 1) {
                if (coefficient == 0) {
                    throw new IllegalArgumentException();
                }
                // logTable turns the coefficient into a power of a. The field's expTable starts 1,
                // 2, so coefficient 1 prints as 1 and coefficient 2 prints as a.
                int alphaPower = field.logTable[coefficient];
                if (alphaPower == 0) {
                    result.append('1');
                } else if (alphaPower == 1) {
                    result.append('a');
                } else {
                    result.append("a^");
                    result.append(alphaPower);
                }
            }
            if (degree != 0) {
                if (degree == 1) {
                    result.append('x');
                } else {
                    result.append("x^");
                    result.append(degree);
                }
            }
        }
        return result.toString();
    }
}
