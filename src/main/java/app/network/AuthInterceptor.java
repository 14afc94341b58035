package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    private String token;

    AuthInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Adds the JSON content type and the auth token to every request
        return chain.proceed(chain.request().newBuilder()
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .header("Authorization", this.token)
                .build());
    }
}
