/*
 * Moves WearStationDTO objects through Android parcels. writeToParcel and CREATOR call the static
 * write and read, each with a fresh IdentityCollection that maps objects to integer keys for one
 * pass. write sends the key, then the fields only on an object's first appearance; read takes the
 * key and either returns the object already built for it or builds one from the fields that
 * follow.
 */
package com.evtania.cyclenow.wearcommunication.dto.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a WearStationDTO for Android parcels. write and read handle the fields in the same order
 * and with the same types.
 */
public class WearStationDTO$$Parcelable
    implements Parcelable, ParcelWrapper<WearStationDTO>
{

    private WearStationDTO wearStationDTO$$0;
    /**
     * Used by Android to rebuild the wrapper on the receiving side; each parcel read starts a new
     * identity map, so keys never carry over between parcels.
     */
    public final static Parcelable.Creator<WearStationDTO$$Parcelable> CREATOR = new Creator<WearStationDTO$$Parcelable>() {


        public WearStationDTO$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new WearStationDTO$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public WearStationDTO$$Parcelable[] newArray(int size) {
            return new WearStationDTO$$Parcelable[size] ;
        }

    }
    ;

    public WearStationDTO$$Parcelable(WearStationDTO wearStationDTO$$2) {
        super();
        this.wearStationDTO$$0 = wearStationDTO$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(wearStationDTO$$0, parcel$$3, flags, new IdentityCollection());
    }

    /**
     * A parcel holds no field names, so the order and types here must match read exactly; a new
     * field goes at the same place in both.
     */
    public static void write(WearStationDTO wearStationDTO$$2, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
        // A repeated station costs only its identity key.
        int identity$$0 = identityMap$$0 .getKey(wearStationDTO$$2) ;
        if (identity$$0 !=  - 1) {
            parcel$$3 .writeInt(identity$$0) ;
        }
         else {
            // put gives the object the next key and records it, so a later write of the same
            // instance takes the branch above.
            parcel$$3 .writeInt(identityMap$$0 .put(wearStationDTO$$2)) ;
            parcel$$3 .writeString(wearStationDTO$$2 .id) ;
            parcel$$3 .writeInt(wearStationDTO$$2 .freeBikes) ;
            parcel$$3 .writeInt(wearStationDTO$$2 .emptySlots) ;
            parcel$$3 .writeString(wearStationDTO$$2 .name) ;
            parcel$$3 .writeDouble(wearStationDTO$$2 .longitude) ;
            parcel$$3 .writeDouble(wearStationDTO$$2 .latitude) ;
            parcel$$3 .writeString(wearStationDTO$$2 .timestamp) ;
        }
    }

    public WearStationDTO getParcel() {
        return wearStationDTO$$0;
    }

    public static WearStationDTO read(Parcel parcel$$3, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$3 .readInt() ;
        if (identityMap$$0 .containsKey(identity$$0)) {
            // A reserved key has no finished object yet, so meeting it means an object refers back
            // to itself while still being built, and reading stops.
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return ((WearStationDTO) identityMap$$0 .get(identity$$0)) ;
        }
         else {
            WearStationDTO wearStationDTO$$3 ;
            // The empty object is stored under a reserved key before any field is read, so a
            // reference back to it met during the reads resolves to this instance.
            int key$$0 = identityMap$$0 .reserve() ;
            wearStationDTO$$3 = new WearStationDTO() ;
            identityMap$$0 .put(key$$0, wearStationDTO$$3)  ;
            wearStationDTO$$3 .id = parcel$$3 .readString () ;
            wearStationDTO$$3 .freeBikes = parcel$$3 .readInt() ;
            wearStationDTO$$3 .emptySlots = parcel$$3 .readInt() ;
            wearStationDTO$$3 .name = parcel$$3 .readString () ;
            wearStationDTO$$3 .longitude = parcel$$3 .readDouble() ;
            wearStationDTO$$3 .latitude = parcel$$3 .readDouble() ;
            wearStationDTO$$3 .timestamp = parcel$$3 .readString () ;
            // Also stores the object under the key read from the parcel, the key that any later
            // repeated write of it sends.
            identityMap$$0 .put(identity$$0, wearStationDTO$$3)  ;
            return wearStationDTO$$3;
        }
    }

}
