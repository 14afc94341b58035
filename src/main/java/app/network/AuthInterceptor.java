package app.network;

import c9.f0_2;
import c9.y_2;

public class AuthInterceptor implements y_2 {

    private String token;

    AuthInterceptor(String token) {
        this.token = token;
    }

    @Override
    public f0_2 a(y_2.a_2 chain) {
        // Adds the JSON content type and the auth token to every request
        return chain.a(chain.b().h()
                .a("Content-Type", "application/json; charset=utf-8")
                .e("Authorization", this.token)
                .b());
    }
}
