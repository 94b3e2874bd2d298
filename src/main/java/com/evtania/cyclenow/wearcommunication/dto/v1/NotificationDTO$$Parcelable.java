/*
 * Wraps a NotificationDTO so it can travel through an Android Parcel, writing and reading its
 * twelve fields in one fixed order. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read, which other wrappers could also
 * call with a shared collection. Each object is preceded by an int identity. The first time an
 * instance is written it is registered and its fields follow, while a repeat writes only the
 * identity, so the reader returns the instance it already built. read must consume values in
 * exactly the order write emits them.
 */
package com.evtania.cyclenow.wearcommunication.dto.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotificationDTO$$Parcelable
    implements Parcelable, ParcelWrapper<NotificationDTO>
{

    private NotificationDTO notificationDTO$$0;
    /**
     * Android looks up this static field to rebuild the wrapper; each createFromParcel call uses
     * its own identity map, so identities never carry over between parcels.
     */
    public final static Parcelable.Creator<NotificationDTO$$Parcelable> CREATOR = new Creator<NotificationDTO$$Parcelable>() {


        public NotificationDTO$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new NotificationDTO$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public NotificationDTO$$Parcelable[] newArray(int size) {
            return new NotificationDTO$$Parcelable[size] ;
        }

    }
    ;

    public NotificationDTO$$Parcelable(NotificationDTO notificationDTO$$2) {
        super();
        this.notificationDTO$$0 = notificationDTO$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(notificationDTO$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(NotificationDTO notificationDTO$$2, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 when this instance has not yet been written with this identity map.
        int identity$$0 = identityMap$$0 .getKey(notificationDTO$$2) ;
        if (identity$$0 !=  - 1) {
            parcel$$3 .writeInt(identity$$0) ;
        }
         else {
            // put registers the instance and returns its new identity, which goes out before the
            // fields so the reader can index the object it builds.
            parcel$$3 .writeInt(identityMap$$0 .put(notificationDTO$$2)) ;
            // Booleans are written as int 1 or 0; read treats only 1 as true, so any other int
            // reads back as false.
            parcel$$3 .writeInt((notificationDTO$$2 .isTimeToNotifyUser ? 1 : 0)) ;
            parcel$$3 .writeString(notificationDTO$$2 .routeTag) ;
            parcel$$3 .writeInt((notificationDTO$$2 .isTimerSet ? 1 : 0)) ;
            parcel$$3 .writeString(notificationDTO$$2 .stopTag) ;
            parcel$$3 .writeInt((notificationDTO$$2 .isRealTime ? 1 : 0)) ;
            parcel$$3 .writeInt((notificationDTO$$2 .isFavouriteStop ? 1 : 0)) ;
            parcel$$3 .writeString(notificationDTO$$2 .contentText) ;
            parcel$$3 .writeInt(notificationDTO$$2 .backgroundSeverityConstant) ;
            parcel$$3 .writeString(notificationDTO$$2 .stopId) ;
            parcel$$3 .writeString(notificationDTO$$2 .contentTitle) ;
            parcel$$3 .writeInt((notificationDTO$$2 .goingToAlertUser ? 1 : 0)) ;
            parcel$$3 .writeString(notificationDTO$$2 .secondPageContentText) ;
        }
    }

    public NotificationDTO getParcel() {
        return notificationDTO$$0;
    }

    public static NotificationDTO read(Parcel parcel$$3, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$3 .readInt() ;
        // A known identity is either finished and returned as is, or only reserved, meaning its
        // object is still being filled in further up the call stack.
        if (identityMap$$0 .containsKey(identity$$0)) {
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return ((NotificationDTO) identityMap$$0 .get(identity$$0)) ;
        } else {
            // The empty instance is stored under a reserved key before any field is read, and
            // under the identity from the parcel only once fully populated at the end.
            int key$$0 = identityMap$$0 .reserve() ;
            NotificationDTO notificationDTO$$3 = new NotificationDTO() ;
            identityMap$$0 .put(key$$0, notificationDTO$$3)  ;
            // The order here mirrors write line for line; swapping any two reads shifts every
            // later value onto the wrong field.
            notificationDTO$$3 .isTimeToNotifyUser = (parcel$$3 .readInt() == 1) ;
            notificationDTO$$3 .routeTag = parcel$$3 .readString () ;
            notificationDTO$$3 .isTimerSet = (parcel$$3 .readInt() == 1) ;
            notificationDTO$$3 .stopTag = parcel$$3 .readString () ;
            notificationDTO$$3 .isRealTime = (parcel$$3 .readInt() == 1) ;
            notificationDTO$$3 .isFavouriteStop = (parcel$$3 .readInt() == 1) ;
            notificationDTO$$3 .contentText = parcel$$3 .readString () ;
            notificationDTO$$3 .backgroundSeverityConstant = parcel$$3 .readInt() ;
            notificationDTO$$3 .stopId = parcel$$3 .readString () ;
            notificationDTO$$3 .contentTitle = parcel$$3 .readString () ;
            notificationDTO$$3 .goingToAlertUser = (parcel$$3 .readInt() == 1) ;
            notificationDTO$$3 .secondPageContentText = parcel$$3 .readString () ;
            identityMap$$0 .put(identity$$0, notificationDTO$$3)  ;
            return notificationDTO$$3;
        }
    }

}
