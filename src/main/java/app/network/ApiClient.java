package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    private static final String BASE_URL = "https://cashier-api.example/kasir/api/";
    /** System property that points the app at another API, such as the stand-in in stubs/. */
    public static final String BASE_URL_PROPERTY = "kasir.api.url";
    private static final String AUTH_TOKEN = "eyDuzGxeQrFEGjM9VoQyRnC8jPN6VmxYFDQ1";

    private static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

    // Generic method for creating services
    public static <S> S createService(Class<S> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.SECONDS)
                .writeTimeout(1, TimeUnit.SECONDS)
                .readTimeout(1, TimeUnit.MINUTES)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
                .client(client)  // Gunakan client OkHttp yang sudah dikustomisasi
                .addConverterFactory(GsonConverterFactory.create());
        // Replies reach the callbacks on the main thread, as Retrofit does on Android.
        builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);

        // Cek apakah interceptor auth sudah ditambahkan
        AuthInterceptor authInterceptor = new AuthInterceptor(AUTH_TOKEN);
        if (!httpClientBuilder.interceptors().contains(authInterceptor)) {
            httpClientBuilder.addInterceptor(authInterceptor);
        }
        builder.client(httpClientBuilder.build());

        // Bangun retrofit dan buat service-nya
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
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
