/*
 * Service side of the same binder channel. A concrete subclass supplies the XserviceInterface
 * methods; onTransact unpacks each request by transaction code, calls the matching method and
 * writes its result. asInterface is the client entry point: it returns the local object when the
 * binder lives in this process and otherwise wraps it in XserviceProxy, so callers see one
 * interface either way.
 */
package de.peldevel.apk.viewpasswords;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stub for XService.
 *
 */
public abstract class XserviceStub extends Binder implements
        XserviceInterface {

    /**
     * Attaches this binder to the IXservice interface descriptor.
     */
    public XserviceStub() {
        // Registers this object under the descriptor; queryLocalInterface in asInterface finds it
        // only because of this call.
        attachInterface(this, "de.peldevel.apk.viewpasswords.IXservice");
    }

    /**
     * Null in gives null out, so a caller should check the result before use.
     */
    public static XserviceInterface asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // Non-null only when the binder belongs to this process and was attached under the same
        // descriptor; a binder from another process yields null here.
        IInterface iin = obj
                .queryLocalInterface("de.peldevel.apk.viewpasswords.IXservice");
        if (iin instanceof XserviceInterface) {
            return (XserviceInterface) iin;
        }
        // Remote case: every call then goes through a parcel transaction instead of a direct
        // method call.
        return new XserviceProxy(obj);
    }

    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(final int pCode, final Parcel pData,
            final Parcel pReply, final int flags) throws RemoteException {
        switch (pCode) {
        // Descriptor query answered without a token check; the reply is just the descriptor
        // string.
        case INTERFACE_TRANSACTION: {
            pReply.writeString("de.peldevel.apk.viewpasswords.IXservice");
            return true;
        }
        case 1: {
            // Rejects a request whose leading token does not match, before any argument is read.
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            this.addEntry(pData.readString());
            // The no-exception header goes before any result, because the proxy calls
            // readException first and then reads the value.
            pReply.writeNoException();
            return true;
        }
        case 2: {
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            boolean result = this.isRunning();
            pReply.writeNoException();
            // Booleans travel as int 1 or 0; the proxy treats any nonzero int as true.
            pReply.writeInt((result) ? 1 : 0);
            return true;
        }
        case 3: {
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            boolean result = this.isEnabled();
            pReply.writeNoException();
            pReply.writeInt((result) ? 1 : 0);
            return true;
        }
        case 4: {
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            boolean result = this.isActive();
            pReply.writeNoException();
            pReply.writeInt((result) ? 1 : 0);
            return true;
        }
        case 5: {
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            this.removeEntry(pData.readInt());
            pReply.writeNoException();
            return true;
        }
        case 6: {
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            // Reads the long before the String, the order the proxy wrote them; Java evaluates the
            // arguments left to right, which keeps that order.
            boolean result = this.checkPassword(pData.readLong(),
                    pData.readString());
            pReply.writeNoException();
            pReply.writeInt((result) ? 1 : 0);
            return true;
        }
        case 7: {
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            String result = this.getEntryName(pData.readInt());
            pReply.writeNoException();
            pReply.writeString(result);
            return true;
        }
        case 8: {
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            String result = this.getEntryValue(pData.readInt());
            pReply.writeNoException();
            pReply.writeString(result);
            return true;
        }
        case 9: {
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            String result = this.findEntry(pData.readString());
            pReply.writeNoException();
            pReply.writeString(result);
            return true;
        }
        case 10: {
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            this.storeEntry(pData.readLong(), pData.readString());
            pReply.writeNoException();
            return true;
        }
        case 11: {
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            byte[] result = this.exportData();
            pReply.writeNoException();
            // Written with its length prefix so the proxy's createByteArray can rebuild it, null
            // included.
            pReply.writeByteArray(result);
            return true;
        }
        case 12: {
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            long result = this.getTimestamp();
            pReply.writeNoException();
            pReply.writeLong(result);
            return true;
        }
        case 13: {
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            this.resetData();
            pReply.writeNoException();
            return true;
        }
        case 14: {
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            byte[] result = this.loadBlob(pData.readString());
            pReply.writeNoException();
            pReply.writeByteArray(result);
            return true;
        }
        case 15: {
            pData.enforceInterface("de.peldevel.apk.viewpasswords.IXservice");
            String result = this.encryptText(pData.readString());
            pReply.writeNoException();
            pReply.writeString(result);
            return true;
        }
        default: {
            // Unknown codes fall through to Binder, which handles the framework's own transactions
            // and returns false for the rest.
            return super.onTransact(pCode, pData, pReply, flags);
        }
        }
    }
}
