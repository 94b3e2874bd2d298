/*
 * Moves a WearStationListDTO through an Android Parcel by writing its item list and then its
 * network id, and rebuilding both in the same order. Each item goes through
 * WearStationListItemDTO$$Parcelable using the same IdentityCollection, so identities are shared
 * across the whole object graph. writeToParcel and the CREATOR each start a fresh collection,
 * while read and write pass theirs down to the nested items.
 */
package com.evtania.cyclenow.wearcommunication.dto.v1;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WearStationListDTO$$Parcelable
    implements Parcelable, ParcelWrapper<WearStationListDTO>
{

    private WearStationListDTO wearStationListDTO$$0;
    public final static Parcelable.Creator<WearStationListDTO$$Parcelable> CREATOR = new Creator<WearStationListDTO$$Parcelable>() {


        public WearStationListDTO$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new WearStationListDTO$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public WearStationListDTO$$Parcelable[] newArray(int size) {
            return new WearStationListDTO$$Parcelable[size] ;
        }

    }
    ;

    public WearStationListDTO$$Parcelable(WearStationListDTO wearStationListDTO$$2) {
        super();
        this.wearStationListDTO$$0 = wearStationListDTO$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(wearStationListDTO$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(WearStationListDTO wearStationListDTO$$2, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(wearStationListDTO$$2) ;
        if (identity$$0 !=  - 1) {
            parcel$$3 .writeInt(identity$$0) ;
        }
         else {
            parcel$$3 .writeInt(identityMap$$0 .put(wearStationListDTO$$2)) ;
            // A null list is encoded as count -1 so read can restore null; an empty list writes 0
            // and comes back as an empty ArrayList.
            if (wearStationListDTO$$2 .wearStationListItem == null) {
                parcel$$3 .writeInt(- 1) ;
            }
             else {
                parcel$$3 .writeInt(wearStationListDTO$$2 .wearStationListItem .size()) ;
                for (WearStationListItemDTO wearStationListItemDTO : wearStationListDTO$$2 .wearStationListItem) {
                    // Sharing the identity map means a list such as [a, b, a] writes a and b in
                    // full, and for the third entry only a's identity, which read resolves back to
                    // the same object.
                    WearStationListItemDTO$$Parcelable.write(wearStationListItemDTO, parcel$$3, flags, identityMap$$0);
                }
            }
            // networkId follows all the items, so read must consume the whole list before it
            // reaches this string.
            parcel$$3 .writeString(wearStationListDTO$$2 .networkId) ;
        }
    }

    public WearStationListDTO getParcel() {
        return wearStationListDTO$$0;
    }

    public static WearStationListDTO read(Parcel parcel$$3, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$3 .readInt() ;
        if (identityMap$$0 .containsKey(identity$$0)) {
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return ((WearStationListDTO) identityMap$$0 .get(identity$$0)) ;
        } else {
            int key$$0 = identityMap$$0 .reserve() ;
            WearStationListDTO wearStationListDTO$$3 = new WearStationListDTO() ;
            identityMap$$0 .put(key$$0, wearStationListDTO$$3)  ;
            int int$$0 = parcel$$3 .readInt() ;
            ArrayList<WearStationListItemDTO> list$$0 ;
            // Any negative count, not just -1, turns into a null list.
            if (int$$0 < 0) {
                list$$0 = null ;
            }
             else {
                // Sized to the count up front; each read call consumes one item's identity and
                // fields from the parcel.
                list$$0 = new ArrayList<WearStationListItemDTO>(int$$0) ;
                for (int int$$1 = 0 ; (int$$1 < int$$0) ; int$$1 ++) {
                    WearStationListItemDTO wearStationListItemDTO = WearStationListItemDTO$$Parcelable.read(parcel$$3, identityMap$$0);
                    list$$0 .add(wearStationListItemDTO)  ;
                }
            }
            wearStationListDTO$$3 .wearStationListItem = list$$0 ;
            wearStationListDTO$$3 .networkId = parcel$$3 .readString () ;
            // Only now, with the list and the id filled in, is the object stored under the
            // identity from the parcel.
            identityMap$$0 .put(identity$$0, wearStationListDTO$$3)  ;
            return wearStationListDTO$$3;
        }
    }

}
