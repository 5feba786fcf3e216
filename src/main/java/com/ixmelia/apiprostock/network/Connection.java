package com.ixmelia.apiprostock.network;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixmelia.apiprostock.constants.CustomConstants;

/**
 * Device checks that decide between the online and offline ways, and whether the Bluetooth scanner
 * is paired.
 */
public class Connection {

    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when Bluetooth is on and a paired device carries the CS4070 scanner's name.
     */
    @SuppressWarnings("MissingPermission")
    public static boolean checkBTDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (CustomConstants.CS4070.equals(device.getName())) {
                return true;
            }
        }
        return false;
    }
}
