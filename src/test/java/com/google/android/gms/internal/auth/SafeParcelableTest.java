/*
 * Round-trips each parcelable type through a Parcel and its CREATOR and checks that every value
 * written comes back equal. It then checks that two constructors refuse a null required value with
 * NullPointerException.
 */
package com.google.android.gms.internal.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelableTest {

    /**
     * Writes the value with no flags, rewinds, reads it back through the given creator and
     * recycles the parcel. The unchecked cast lets each caller choose the result type, so a
     * creator of the wrong type only fails at the caller's cast.
     */
    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so without rewinding the creator
        // would read from past what was written.
        parcel.setDataPosition(0);
        T read = (T) creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void eachParcelableComesBackThroughItsCreator() {
        assertEquals("account", ((zzaq) roundTrip(new zzaq("account"), zzaq.CREATOR)).zzb);
        zzav withInt = roundTrip(new zzav("scope", 42), zzav.CREATOR);
        assertEquals("scope", withInt.zzb);
        assertEquals(42, withInt.zzc);
        assertEquals("token", ((zzax) roundTrip(new zzax("token"), zzax.CREATOR)).zzb);
        zzaz withBytes = roundTrip(new zzaz("key", new byte[]{1, 2, 3}), zzaz.CREATOR);
        assertEquals("key", withBytes.zzb);
        assertArrayEquals(new byte[]{1, 2, 3}, withBytes.zzc);
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        zzbb withIntent = roundTrip(new zzbb("resolve", intent), zzbb.CREATOR);
        assertEquals("resolve", withIntent.zzb);
        assertEquals(intent, withIntent.zzc);
        zzbw header = roundTrip(new zzbw().zza("header"), zzbw.CREATOR);
        assertEquals("header", header.zzb);
        // zza is never set in the test, so this checks that the value the object carries for it,
        // 1, also survives the round trip.
        assertEquals(1, header.zza);
    }

    @Test
    public void requiredValuesMustBeGiven() {
        assertThrows(NullPointerException.class, () -> new zzaq(null));
        assertThrows(NullPointerException.class, () -> new zzaz("key", null));
    }
}
