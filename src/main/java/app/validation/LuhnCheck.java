/*
 * Computes and checks a trailing decimal check digit that weights digits 3 and 1 alternately from
 * the right. isValid splits off the last character and compares it with checkDigit of the rest.
 * checkDigit throws a PreallocatedStacklessException through sneakyThrow at the first non-digit.
 * The class also holds fixed width tables.
 */
package app.validation;

import androidx.datastore.preferences.protobuf.g_2;
import app.net.PreallocatedStacklessException;
import app.net.StacklessException;

public abstract class LuhnCheck extends g_2 {
    /**
     * widths3, widths5 and widths6 are arrays of ones, of lengths 3, 5 and 6.
     */
    public static final int[] widths3 = {1, 1, 1};
    public static final int[] widths5 = {1, 1, 1, 1, 1};
    public static final int[] widths6 = {1, 1, 1, 1, 1, 1};
    /**
     * Ten rows of four values each, and every row sums to 7.
     */
    public static final int[][] patterns = {
            {3, 2, 1, 1},
            {2, 2, 2, 1},
            {2, 1, 2, 2},
            {1, 4, 1, 1},
            {1, 1, 3, 2},
            {1, 2, 3, 1},
            {1, 1, 1, 4},
            {1, 3, 1, 2},
            {1, 2, 1, 3},
            {3, 1, 1, 2}
    };

    /**
     * Rows 0 to 9 are the same array objects as in patterns, because arraycopy copies references.
     * Rows 10 to 19 are new reversed copies; for example, row 10 is {1,1,2,3}, made from
     * patterns[0] = {3,2,1,1}.
     */
    public static final int[][] reversedPatterns = new int[20][];
    static {
        System.arraycopy(patterns, 0, reversedPatterns, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] pattern = patterns[i - 10];
            int[] reversed = new int[pattern.length];
            for (int j = 0; j < pattern.length; j++)
                reversed[j] = pattern[pattern.length - j - 1];
            reversedPatterns[i] = reversed;
        }
    }


    /**
     * Empty input returns false, and null throws at length(). For example, "1236" is valid because
     * checkDigit("123") is 6, while "1235" is not. A one-character input is checked against
     * checkDigit of an empty prefix, which is 0, so "0" passes and "5" fails.
     */
    public static boolean isValid(String input) {
        String rawInput = input;
        int inputLength = rawInput.length();
        if (inputLength != 0) {
            int lastIndex = inputLength - 1;
            int lastDigit = Character.digit(rawInput.charAt(lastIndex), 10);
            return checkDigit(rawInput.subSequence(0, lastIndex)) == lastDigit;
        }
        return false;
    }

    // Digits are weighted 3 and 1 alternately, starting from the rightmost one.
    public static int checkDigit(CharSequence input) {
        int oddSum = 0;
        int evenSum = 0;
        int length = input.length();
        // The first pass covers the rightmost digit and every second one leftward; these get
        // weight 3 once oddSum is tripled.
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = input.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                // A fresh exception is built only when IN_TEST_RUN is set; otherwise the
                // shared INSTANCE is thrown.
                throw sneakyThrow(StacklessException.IN_TEST_RUN
                        ? new PreallocatedStacklessException() : PreallocatedStacklessException.INSTANCE);
            }
            oddSum += digit;
        }
        oddSum *= 3;
        // The second pass covers the remaining positions and validates them too, so every
        // character is checked.
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = input.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw sneakyThrow(StacklessException.IN_TEST_RUN
                        ? new PreallocatedStacklessException() : PreallocatedStacklessException.INSTANCE);
            }
            evenSum += digit;
        }
        // For "123": oddSum = (3+1)*3 = 12 and evenSum = 2, so the result is (1000-12-2)%10 = 6.
        // Empty input gives 0. The result stays within 0 to 9 while the weighted sum is at most
        // 1000.
        return (1000 - oddSum - evenSum) % 10;
    }

    // Throws the given exception without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so checked types need no throws
        // clause. The return type exists only so that callers can write throw sneakyThrow(...);
        // the method never returns normally.
        throw (T) thrown;
    }
}
