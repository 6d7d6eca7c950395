/*
 * Robolectric tests for AppEventParcel and BooleanBinderParcel. Each object is written to a Parcel
 * and read back through its CREATOR, and the tests check the flag, the binder and the form the
 * listener comes back in. Hand-built parcels then check that an unknown field is skipped. They
 * also check that a wrong object id, or an object size the first field overruns, ends in
 * BadParcelableException.
 */
package ads.parcel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adsclient.AppEventListenerProxy;
import adsclient.AppEventListenerStub;
import safeparcel.SafeParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class AppEventParcelTest {

    // Writes the parcelable, rewinds and reads it back through creator.
    private static <T> T roundTrip(android.os.Parcelable p, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        // The parcel goes back to the pool only after the object has been read out of it.
        parcel.recycle();
        return back;
    }

    @Test
    public void localListenerAndBinderComeBack() {
        AppEventListenerStub listener = new AppEventListenerStub();
        IBinder binder = new Binder();
        AppEventParcel back = roundTrip(new AppEventParcel(true, listener, binder), AppEventParcel.CREATOR);
        assertTrue(back.flag);
        // the local stub answers queryLocalInterface, so it is the listener itself
        assertSame(listener, back.listener);
        assertSame(binder, back.binder);
    }

    @Test
    public void otherBinderComesBackThroughProxy() {
        // a binder attached under another descriptor, as one from another process would answer
        Binder remote = new Binder();
        // With a null owner under a different descriptor, no local listener can be found. The test
        // therefore expects an AppEventListenerProxy whose asBinder gives this same binder back.
        remote.attachInterface(null, "test.OtherInterface");
        AppEventParcel back = roundTrip(new AppEventParcel(false, remote, null), AppEventParcel.CREATOR);
        assertFalse(back.flag);
        assertTrue(back.listener instanceof AppEventListenerProxy);
        assertSame(remote, back.listener.asBinder());
        // A null binder argument comes back as null.
        assertNull(back.binder);
    }

    @Test
    public void booleanBinderParcelRoundTrip() {
        IBinder binder = new Binder();
        BooleanBinderParcel back = roundTrip(new BooleanBinderParcel(true, binder), BooleanBinderParcel.CREATOR);
        assertTrue(back.flag);
        assertSame(binder, back.binder);
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // The header is opened with id 20293, the id the overrunning parcel below also uses. start
        // is handed back to finishObjectHeader to close the object.
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        parcel.writeInt((8 << 16) | 9); // field 9, eight bytes, unknown to the creator
        parcel.writeLong(42L);
        // This header and the value after it are what the creator takes as the flag. The true flag
        // asserted below shows it read past the eight unknown bytes.
        parcel.writeInt(262145);
        parcel.writeInt(1);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        assertTrue(BooleanBinderParcel.CREATOR.createFromParcel(parcel).flag);
    }

    @Test
    public void corruptParcelsAreRefused() {
        // an object header with another id
        Parcel wrongHeader = Parcel.obtain();
        // Same layout as the overrun case below; only the id in the low 16 bits differs, 1234
        // instead of 20293.
        wrongHeader.writeInt(0xFFFF0000 | 1234);
        wrongHeader.writeInt(0);
        assertRefused(wrongHeader);
        // an object size of 4 that the first field already overruns
        Parcel wrongEnd = Parcel.obtain();
        wrongEnd.writeInt(0xFFFF0000 | 20293);
        // A size of 4 is smaller than the field header and value that follow, so reading them runs
        // past the object's end.
        wrongEnd.writeInt(4);
        wrongEnd.writeInt(262145);
        wrongEnd.writeInt(1);
        assertRefused(wrongEnd);
    }

    /**
     * Rewinds over what was just written. Returning normally hits fail, and an exception other
     * than BadParcelableException also fails the test.
     */
    private static void assertRefused(Parcel parcel) {
        parcel.setDataPosition(0);
        try {
            AppEventParcel.CREATOR.createFromParcel(parcel);
            fail("corrupt parcel was accepted");
        } catch (BadParcelableException expected) {
        }
    }
}
