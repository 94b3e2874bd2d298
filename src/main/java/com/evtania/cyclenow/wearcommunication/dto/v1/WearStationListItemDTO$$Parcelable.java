/*
 * Moves one WearStationListItemDTO through a Parcel: the summary HTML, the label, the category and
 * the nested station, in that order. The station is handed to WearStationDTO$$Parcelable with the
 * same IdentityCollection, so a station referenced by several items is written once and later
 * rebuilt as one shared object. writeToParcel and the CREATOR each start a fresh collection for a
 * top-level call.
 */
package com.evtania.cyclenow.wearcommunication.dto.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WearStationListItemDTO$$Parcelable
    implements Parcelable, ParcelWrapper<WearStationListItemDTO>
{

    private WearStationListItemDTO wearStationListItemDTO$$0;
    public final static Parcelable.Creator<WearStationListItemDTO$$Parcelable> CREATOR = new Creator<WearStationListItemDTO$$Parcelable>() {


        public WearStationListItemDTO$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new WearStationListItemDTO$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public WearStationListItemDTO$$Parcelable[] newArray(int size) {
            return new WearStationListItemDTO$$Parcelable[size] ;
        }

    }
    ;

    public WearStationListItemDTO$$Parcelable(WearStationListItemDTO wearStationListItemDTO$$2) {
        super();
        this.wearStationListItemDTO$$0 = wearStationListItemDTO$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(wearStationListItemDTO$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(WearStationListItemDTO wearStationListItemDTO$$2, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(wearStationListItemDTO$$2) ;
        if (identity$$0 !=  - 1) {
            parcel$$3 .writeInt(identity$$0) ;
        }
         else {
            parcel$$3 .writeInt(identityMap$$0 .put(wearStationListItemDTO$$2)) ;
            parcel$$3 .writeString(wearStationListItemDTO$$2 .availabilitySummaryHtml) ;
            parcel$$3 .writeString(wearStationListItemDTO$$2 .label) ;
            // The enum is sent as its constant name, and a null category is sent as a null string.
            parcel$$3 .writeString((wearStationListItemDTO$$2 .category == null ? null : wearStationListItemDTO$$2 .category .name())) ;
            // The station is written last, after the three strings, and read expects it in that
            // same position.
            WearStationDTO$$Parcelable.write(wearStationListItemDTO$$2 .wearStationDTO, parcel$$3, flags, identityMap$$0);
        }
    }

    public WearStationListItemDTO getParcel() {
        return wearStationListItemDTO$$0;
    }

    public static WearStationListItemDTO read(Parcel parcel$$3, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$3 .readInt() ;
        if (identityMap$$0 .containsKey(identity$$0)) {
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return ((WearStationListItemDTO) identityMap$$0 .get(identity$$0)) ;
        }
         else {
            WearStationListItemDTO wearStationListItemDTO$$3 ;
            // Reserving first guards against loops: a nested read that meets this identity before
            // it is finished throws instead of returning a half-built item.
            int key$$0 = identityMap$$0 .reserve() ;
            wearStationListItemDTO$$3 = new WearStationListItemDTO() ;
            identityMap$$0 .put(key$$0, wearStationListItemDTO$$3)  ;
            wearStationListItemDTO$$3 .availabilitySummaryHtml = parcel$$3 .readString () ;
            wearStationListItemDTO$$3 .label = parcel$$3 .readString () ;
            String string$$0 = parcel$$3 .readString () ;
            // Enum.valueOf throws IllegalArgumentException if the name read does not match a
            // Category constant.
            wearStationListItemDTO$$3 .category = (string$$0 == null ? null : Enum .valueOf(WearStationListItemDTO.Category.class, string$$0)) ;
            wearStationListItemDTO$$3 .wearStationDTO = WearStationDTO$$Parcelable.read(parcel$$3, identityMap$$0) ;
            identityMap$$0 .put(identity$$0, wearStationListItemDTO$$3)  ;
            return wearStationListItemDTO$$3;
        }
    }

}
