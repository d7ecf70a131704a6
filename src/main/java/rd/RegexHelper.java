package rd;

/**
 * Regular expression helpers: toCharacterClass escapes each character that has a meaning inside
 * a character class ("\", "^", "-", "[" and "]"), so "[%s]" matches any one of the given
 * characters.
 */
public final class RegexHelper {
    private RegexHelper() {
    }

    public static String toCharacterClass(String characters) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < characters.length(); i++) {
            char c = characters.charAt(i);
            if (c == '\\' || c == '^' || c == '-' || c == '[' || c == ']') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
