package api.response;

import java.util.List;

import json.FieldKey;

public class LoginResponse {

	@FieldKey("success")
	private boolean success;

	@FieldKey("code")
	private String code;

	@FieldKey("message")
	private String message;

	@FieldKey("apiGWServer")
	private List<String> apiGwServers;

	@FieldKey("appServer")
	private List<String> appServers;

	@FieldKey("derivServer")
	private List<String> derivServers;

	@FieldKey("mmServer")
	private List<String> mmServers;

	@FieldKey("rnServer")
	private List<String> rnServers;

	@FieldKey("itpServer")
	private List<String> itpServers;

	@FieldKey("password")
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
