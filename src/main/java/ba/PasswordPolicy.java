package ba;

/**
 * The broker's password policy as the older change-password dialog reads it, taken from the
 * policy reply: the length bounds and which characters are demanded. Special characters are
 * either required (the policy asks for a symbol) or not allowed.
 */
public final class PasswordPolicy {
    public final com.brabetix.streaming.moremenu.model.PasswordPolicy policy;
    public final int minLength;
    public final int maxLength;
    public final boolean requireLowerCase;
    public final boolean requireUpperCase;
    public final boolean requireNumber;
    public final boolean noSpecialCharacters;

    public PasswordPolicy(com.brabetix.streaming.moremenu.model.PasswordPolicy policy) {
        this.policy = policy;
        this.minLength = policy.getMinLength() == null ? 0 : policy.getMinLength();
        // No maximum in the reply leaves the input uncapped.
        this.maxLength = policy.getMaxLength() == null ? Integer.MAX_VALUE : policy.getMaxLength();
        this.requireLowerCase = Boolean.TRUE.equals(policy.getLowercase());
        this.requireUpperCase = Boolean.TRUE.equals(policy.getUppercase());
        this.requireNumber = Boolean.TRUE.equals(policy.getNumber());
        this.noSpecialCharacters = !Boolean.TRUE.equals(policy.getSymbol());
    }
}
