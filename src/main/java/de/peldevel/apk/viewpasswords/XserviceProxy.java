/*
 * Client side of a binder channel. Each method packs the interface token and its arguments into a
 * pooled request Parcel, sends it through the remote IBinder with a fixed transaction code, and
 * reads the reply in the same order XserviceStub.onTransact writes it. Codes, token and argument
 * order must match the stub case for case, or the far side reads the wrong fields. Some methods
 * declare RemoteException; the others still let it escape unchecked through sneakyThrow.
 */
package de.peldevel.apk.viewpasswords;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy for the IXservice binder interface.
 */
class XserviceProxy implements XserviceInterface {

    /**
     * Binder of the service side, set once in the constructor; every call goes out through it and
     * asBinder hands it back.
     */
    private IBinder remote;

    /**
     * Creates a proxy for the given remote binder.
     *
     * @param binder the remote binder
     */
    XserviceProxy(final IBinder binder) {
        remote = binder;
    }

    /**
     * Transaction 1.
     *
     * @param text entry text
     */
    public void addEntry(final String text) {
        // The outer catch exists only to pass a RemoteException on through sneakyThrow, because
        // this method's signature does not declare it.
        try {
            Parcel localParcel1 = Parcel.obtain();
            Parcel localParcel2 = Parcel.obtain();
            try {
                // Must come first in every request; the stub's enforceInterface checks this exact
                // descriptor before it reads any argument.
                localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
                localParcel1.writeString(text);
                // Flag 0 makes a two-way call: the thread blocks until the service has filled the
                // reply parcel.
                remote.transact(1, localParcel1, localParcel2, 0);
                // Reads the status header the stub writes with writeNoException; if the far side
                // reported an exception instead, it is rethrown here and no result is read.
                localParcel2.readException();
            } finally {
                // Both parcels go back to the pool even when transact or readException throws;
                // neither may be touched after recycle.
                localParcel2.recycle();
                localParcel1.recycle();
            }
        } catch (RemoteException e) {
            // Throws e itself, unchanged; the RuntimeException type argument only satisfies the
            // compiler.
            throw XserviceProxy.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Transaction 5.
     *
     * @param id entry ID
     * @throws RemoteException on binder error
     */
    public void removeEntry(final int id) throws RemoteException {
        // Declares RemoteException, so there is no outer catch here and a binder failure reaches
        // the caller as a checked exception.
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
            localParcel1.writeInt(id);
            remote.transact(5, localParcel1, localParcel2, 0);
            localParcel2.readException();
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    /**
     * Transaction 2.
     *
     * @return whether service is running or not
     */
    public boolean isRunning() {
        try {
            Parcel localParcel1 = Parcel.obtain();
            Parcel localParcel2 = Parcel.obtain();
            boolean result;
            try {
                localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
                remote.transact(2, localParcel1, localParcel2, 0);
                localParcel2.readException();
                // The stub writes a boolean as int 1 or 0, so any nonzero value reads as true.
                result = 0 != localParcel2.readInt();
            } finally {
                localParcel2.recycle();
                localParcel1.recycle();
            }
            return result;
        } catch (RemoteException e) {
            throw XserviceProxy.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Transaction 6.
     *
     * @param id entry id
     * @param pass password
     * @return result of the check
     */
    public boolean checkPassword(final long id, final String pass) {
        try {
            Parcel localParcel1 = Parcel.obtain();
            Parcel localParcel2 = Parcel.obtain();
            boolean result;
            try {
                localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
                // Write order long then String matches the stub's read order for case 6; swapping
                // them would misread both values.
                localParcel1.writeLong(id);
                localParcel1.writeString(pass);
                remote.transact(6, localParcel1, localParcel2, 0);
                localParcel2.readException();
                result = 0 != localParcel2.readInt();
            } finally {
                localParcel2.recycle();
                localParcel1.recycle();
            }
            return result;
        } catch (RemoteException e) {
            throw XserviceProxy.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Returns the remote binder.
     *
     * @return the remote binder
     * @see android.os.IInterface#asBinder()
     */
    public IBinder asBinder() {
        // The remote binder, not this proxy, so a caller can compare it or pass it on.
        return remote;
    }

    /**
     * Transaction 3.
     *
     * @return reply flag
     * @throws RemoteException on binder error
     */
    public boolean isEnabled() throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        boolean result;
        try {
            localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
            remote.transact(3, localParcel1, localParcel2, 0);
            localParcel2.readException();
            result = 0 != localParcel2.readInt();
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
        return result;
    }

    /**
     * Transaction 8.
     *
     * @param id entry id
     * @return reply string
     * @throws RemoteException on binder error
     */
    public String getEntryValue(final int id) throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        String result;
        try {
            localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
            localParcel1.writeInt(id);
            remote.transact(8, localParcel1, localParcel2, 0);
            localParcel2.readException();
            // Read only after readException, because the stub writes the no-exception header ahead
            // of the string.
            result = localParcel2.readString();
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
        return result;
    }

    /**
     * Transaction 4.
     *
     * @return reply flag
     * @throws RemoteException on binder error
     */
    public boolean isActive() throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        boolean result;
        try {
            localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
            remote.transact(4, localParcel1, localParcel2, 0);
            localParcel2.readException();
            result = 0 != localParcel2.readInt();
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
        return result;
    }

    /**
     * Transaction 9.
     *
     * @param name entry name to search for
     * @return reply string
     */
    public String findEntry(final String name) {
        try {
            Parcel localParcel1 = Parcel.obtain();
            Parcel localParcel2 = Parcel.obtain();
            try {
                localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
                localParcel1.writeString(name);
                remote.transact(9, localParcel1, localParcel2, 0);
                localParcel2.readException();
                // Returning inside the try is safe: readString has already copied the value before
                // finally recycles the reply.
                return localParcel2.readString();
            } finally {
                localParcel2.recycle();
                localParcel1.recycle();
            }
        } catch (RemoteException e) {
            throw XserviceProxy.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Transaction 10.
     *
     * @param id entry id
     * @param plain plain text
     * @throws RemoteException on binder error
     */
    public void storeEntry(final long id, final String plain) throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
            // Same long-then-String layout as checkPassword; the stub's case 10 reads them in that
            // order.
            localParcel1.writeLong(id);
            localParcel1.writeString(plain);
            remote.transact(10, localParcel1, localParcel2, 0);
            localParcel2.readException();
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    /**
     * Transaction 7.
     *
     * @param id entry id
     * @return reply string
     * @throws RemoteException on error
     */
    public String getEntryName(final int id) throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        String result;
        try {
            localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
            localParcel1.writeInt(id);
            remote.transact(7, localParcel1, localParcel2, 0);
            localParcel2.readException();
            result = localParcel2.readString();
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
        return result;
    }

    /**
     * Transaction 14.
     * @param hash data blob hash
     * @return reply bytes
     */
    public byte[] loadBlob(final String hash) throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        byte[] result;
        try {
            localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
            localParcel1.writeString(hash);
            remote.transact(14, localParcel1, localParcel2, 0);
            localParcel2.readException();
            // Reads the length-prefixed array written by writeByteArray; a null array on the
            // service side comes back as null here.
            result = localParcel2.createByteArray();
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
        return result;
    }

    /**
     * Transaction 11.
     * @return reply bytes
     * @throws RemoteException on Android error
     */
    public byte[] exportData() throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        byte[] result;
        try {
            localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
            remote.transact(11, localParcel1, localParcel2, 0);
            localParcel2.readException();
            result = localParcel2.createByteArray();
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
        return result;
    }

    /**
     * Transaction 12; the reply holds one long after the status header, read with readLong to
     * match the stub's writeLong.
     */
    public long getTimestamp() throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        long result;
        try {
            localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
            remote.transact(12, localParcel1, localParcel2, 0);
            localParcel2.readException();
            result = localParcel2.readLong();
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
        return result;
    }

    /**
     * Transaction 13.
     */
    public void resetData() throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
            // Sends only the token; the reply carries no value, but readException still surfaces a
            // failure reported by the service.
            remote.transact(13, localParcel1, localParcel2, 0);
            localParcel2.readException();
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    /**
     * Transaction 15.
     *
     * @param input input text
     * @return reply string
     */
    public String encryptText(final String input) throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken("de.peldevel.apk.viewpasswords.IXservice");
            localParcel1.writeString(input);
            remote.transact(15, localParcel1, localParcel2, 0);
            localParcel2.readException();
            // The value is read before finally recycles the reply parcel.
            return localParcel2.readString();
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    /**
     * Rethrows a checked exception from methods that do not declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as is, while callers that pick RuntimeException for T need not declare it. The declared
        // return type only lets call sites write throw in front of the call.
        throw (T) thrown;
    }

}
