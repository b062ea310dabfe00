package de.peldevel.apk.viewpasswords;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface de.peldevel.apk.viewpasswords.IXservice.
 *
 */
public interface XserviceInterface extends IInterface {
    /**
     * Transaction 1.
     * @param text entry text
     */
    void addEntry(String text);

    /**
     * Transaction 2.
     * @return whether service is running or not
     */
    boolean isRunning();

    /**
     * Transaction 6.
     * @param id entry id
     * @param password password
     * @return result of the check
     */
    boolean checkPassword(long id, String password);

    /**
     * Transaction 5.
     * @param id entry ID
     * @throws RemoteException on binder error
     */
    void removeEntry(int id) throws RemoteException;

    /**
     * Transaction 3.
     * @throws RemoteException on binder error
     */
    boolean isEnabled() throws RemoteException;

    /**
     * Transaction 8.
     * @throws RemoteException on binder error
     */
    String getEntryValue(int id) throws RemoteException;

    /**
     * Transaction 4.
     * @throws RemoteException on binder error
     */
    boolean isActive() throws RemoteException;

    /**
     * Transaction 9.
     * @param name entry name to search for
     */
    String findEntry(String name);

    /**
     * Transaction 10.
     * @throws RemoteException on binder error
     */
    void storeEntry(long id, String plain) throws RemoteException;

    /**
     * Transaction 7.
     * @param id entry id
     * @throws RemoteException on binder error
     */
    String getEntryName(int id) throws RemoteException;

    /**
     * Transaction 14.
     * @param hash data blob hash
     */
    byte[] loadBlob(String hash) throws RemoteException;

    /**
     * Transaction 11.
     * @throws RemoteException on binder error
     */
    byte[] exportData() throws RemoteException;

    /**
     * Transaction 12.
     */
    long getTimestamp() throws RemoteException;

    /**
     * Transaction 13.
     */
    void resetData() throws RemoteException;

    /**
     * Transaction 15.
     * @param input input text
     */
    String encryptText(String input) throws RemoteException;

}
