package app.data;

import android.content.Context;

import c8.a_2;
import u2.b_2;
import u2.d_2;

public final class ContextStringFactory implements b_2<String> {
    private final a_2<Context> provider;

    public ContextStringFactory(a_2<Context> provider) {
        this.provider = provider;
    }

    /**
     * Fetches the Context from provider on every call instead of caching the resulting String.
     */
    @Override
    public String get() {
        return provideString(provider.get());
    }

    public static ContextStringFactory create(a_2<Context> provider) {
        return new ContextStringFactory(provider);
    }

    /**
     * Static so the String can be produced from a Context without creating a factory instance.
     */
    public static String provideString(Context contextStringProvider) {
        return d_2.c(StringProvider.fromContext(contextStringProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
