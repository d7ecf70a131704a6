/*
 * Holds two fixed tables of Byte codes, a 13-entry basic table and a 31-entry extended one, each
 * built once in a static initializer.
 */
package app.trading;

public final class CodeTables {
    /**
     * Only the array reference is final; any caller can still overwrite its entries.
     */
    public static final Byte[] codeTable;
    static {
        // Each int literal is autoboxed to Byte and fits in a byte. Order matters for index
        // lookups: for example, 33 sits between 5 and 6.
        Byte[] basic = new Byte[13];
        basic[0] = 1; basic[1] = 2; basic[2] = 3; basic[3] = 4; basic[4] = 5;
        basic[5] = 33; basic[6] = 6; basic[7] = 13; basic[8] = 14;
        basic[9] = 22; basic[10] = 23; basic[11] = 24; basic[12] = 35;
        codeTable = basic;
    }
    public static final Byte[] extendedCodeTable;
    static {
        Byte[] extended = new Byte[31];
        extended[0] = 1;  extended[1] = 2;  extended[2] = 3;  extended[3] = 4;  extended[4] = 5;
        extended[5] = 6;  extended[6] = 8;  extended[7] = 10; extended[8] = 11; extended[9] = 12;
        extended[10] = 13; extended[11] = 14; extended[12] = 16; extended[13] = 17; extended[14] = 18;
        extended[15] = 19; extended[16] = 20; extended[17] = 21; extended[18] = 22; extended[19] = 23;
        extended[20] = 24; extended[21] = 25; extended[22] = 26; extended[23] = 27; extended[24] = 28;
        extended[25] = 29; extended[26] = -1; extended[27] = 31; extended[28] = 32; extended[29] = 33;
        extended[30] = 35;
        extendedCodeTable = extended;
    }
}
