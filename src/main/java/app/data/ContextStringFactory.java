/*
 * Dagger factory that yields a String by taking a Context from the injected provider on each get()
 * and passing it to StringProvider.fromContext; the static methods let generated code build the
 * factory or call the provision directly.
 */
package app.data;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextStringFactory implements Factory<String> {
    private final Provider<Context> provider;

    public ContextStringFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    @Override
    public String get() {
        return provideString(provider.get());
    }

    public static ContextStringFactory create(Provider<Context> provider) {
        return new ContextStringFactory(provider);
    }

    public static String provideString(Context context) {
        // A null from StringProvider.fromContext throws here with this message rather than being
        // injected.
        return Preconditions.checkNotNull(StringProvider.fromContext(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
