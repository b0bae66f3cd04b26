/*
 * Posts the user's name and password as a JSON body to the given URL and reports whether the reply
 * status is 200. A new HTTP client is built and closed for each call, and any exception is logged
 * and counts as a failed login.
 */
package com.quabelix.mobile.soap.authentication;

import com.quabelix.mobile.soap.services.generated.McwfUsersAuthenticateJAASIn;
import com.quabelix.utils.log.ServerLog;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.json.simple.JSONObject;

public class AcessoAuthentication {

	/**
	 * SeniorAuthentication appends this path to the tenant's base URL for ACESSO users.
	 */
	public static final String WS_AUTH_ACESSO = "/csm-center-services/rest/autenticacao/login";
	
	public boolean login(McwfUsersAuthenticateJAASIn in, String urlAcesso) {
		boolean result = false;
		
		// Try-with-resources closes the client on every path, including when execute throws.
		try (CloseableHttpClient httpclient = HttpClientBuilder.create().build()) {
			HttpPost post = new HttpPost(urlAcesso);
			
			JSONObject obj = new JSONObject();
			obj.put("username", in.getPmUserName());
			obj.put("password", in.getPmUserPassword());
			obj.put("module", 5);
			
			post.setHeader("Content-type", "application/json");
			post.setEntity(new StringEntity(obj.toJSONString(), "UTF-8"));			
			HttpResponse response = httpclient.execute(post);			
			
			// Only exactly 200 succeeds; 201 or 204 gives false, and the body is never read.
			if(response.getStatusLine().getStatusCode() == 200) {
				result = true;
			}else {
				result = false;
			}			
			
		}catch(Exception e) {
			
			ServerLog.LOGGER.severe(e.getMessage());
			result = false;
			
		}			
		
		return result;
		
	}

}
