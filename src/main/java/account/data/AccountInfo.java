package account.data;

/**
 * Only setters are shown here. Each one stores its value as given, null included, with no
 * validation.
 */
public class AccountInfo {
    @w7.b_2("accountNumber")
    private String accountNumber;
    @w7.b_2("frontType")
    private String frontType;
    @w7.b_2("accountType")
    private String accountType;

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public final void setFrontType(String frontType) {
        this.frontType = frontType;
    }
}
