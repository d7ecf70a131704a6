/*
 * Holds a login reply that Gson fills from the JSON keys named in the annotations. Each field is
 * only read through a final getter and nothing here sets or checks it, so a key absent from the
 * JSON leaves its field false or null.
 */
package api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

	@SerializedName("success")
	private boolean success;

	@SerializedName("code")
	private String code;

	@SerializedName("message")
	private String message;

	/**
	 * Each server key is singular in the JSON but maps to a list, so Gson expects a JSON array for
	 * it.
	 */
	@SerializedName("apiGWServer")
	private List<String> apiGwServers;

	@SerializedName("appServer")
	private List<String> appServers;

	@SerializedName("derivServer")
	private List<String> derivServers;

	@SerializedName("mmServer")
	private List<String> mmServers;

	@SerializedName("rnServer")
	private List<String> rnServers;

	@SerializedName("itpServer")
	private List<String> itpServers;

	@SerializedName("password")
	private String password;

	public final boolean isSuccess() {
		return success;
	}

	public final String getCode() {
		return code;
	}

	public final String getMessage() {
		return message;
	}

	public final List<String> getApiGwServers() {
		return apiGwServers;
	}

	public final List<String> getAppServers() {
		return appServers;
	}

	public final List<String> getDerivServers() {
		return derivServers;
	}

	public final List<String> getMmServers() {
		return mmServers;
	}

	public final List<String> getRnServers() {
		return rnServers;
	}

	public final List<String> getItpServers() {
		return itpServers;
	}

	public final String getPassword() {
		return password;
	}
}
