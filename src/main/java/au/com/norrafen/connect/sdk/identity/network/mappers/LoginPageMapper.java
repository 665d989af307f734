/*
 * Parses a fetched login page into a LoginPageResult and records the base URL the page came from.
 * map keeps the value attribute of the first input named as the form token. updateMetaData then
 * receives that result together with the Retrofit response and sets its responseHttpUrl.
 */
package au.com.norrafen.connect.sdk.identity.network.mappers;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.sdk.identity.domain.LoginPageResult;
import au.com.norrafen.coreSdk.retrofit.MetaDomainMapper;

import okhttp3.HttpUrl;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Response;

public class LoginPageMapper implements MetaDomainMapper<Document, LoginPageResult> {

    @Override
    @NonNull
    public LoginPageResult map(Document response) {
        String loginToken = null;

        // If no matching input exists, the token stays null.
        final Elements select = response.select("input[name=\"org.apache.struts.taglib.html.TOKEN\"]");
        if (select != null) {
            final Element first = select.first();
            if (first != null) {
                loginToken = first.attr("value");
            }
        }

        return new LoginPageResult(loginToken);
    }

    @Override
    public Class<Document> getApiResponseType() {
        return Document.class;
    }

    @Override
    public void updateMetaData(LoginPageResult newDomain, Response<Document> response) {
        HttpUrl httpUrl = response.raw().request().url();

        // Keep only scheme, host and port of the requested URL
        newDomain.setResponseHttpUrl(new HttpUrl.Builder()
                .scheme(httpUrl.scheme())
                .host(httpUrl.host())
                .port(httpUrl.port()).build());
    }

}
