package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import c9.b0_2;

import eb.v_2;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    private static final String BASE_URL = "https://cashier-api.example/kasir/api/";
    private static final String AUTH_TOKEN = "eyDuzGxeQrFEGjM9VoQyRnC8jPN6VmxYFDQ1";

    private static b0_2.a_2 httpClientBuilder = new b0_2.a_2();

    // Generic method for creating services
    public static <S> S createService(Class<S> serviceClass) {
        b0_2 client = new b0_2.a_2()
                .c(1, TimeUnit.SECONDS)
                .M(1, TimeUnit.SECONDS)
                .I(1, TimeUnit.MINUTES)
                .b();

        v_2.b_2 builder = new v_2.b_2()
                .c(BASE_URL)
                .f(client)  // Gunakan client OkHttp yang sudah dikustomisasi
                .a(fb.a_2.f());

        // Cek apakah interceptor auth sudah ditambahkan
        AuthInterceptor authInterceptor = new AuthInterceptor(AUTH_TOKEN);
        if (!httpClientBuilder.H().contains(authInterceptor)) {
            httpClientBuilder.a(authInterceptor);
            builder.f(httpClientBuilder.b());
        }

        // Bangun retrofit dan buat service-nya
        v_2 retrofit = builder.d();
        S service = retrofit.b(serviceClass);

        return service;
    }

    // Check if network is connected
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }
}
