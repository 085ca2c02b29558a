/*
 * Shows the bonded Bluetooth devices in a list, one row per device with its name above its
 * address. A tap ends the screen with RESULT_OK and puts the tapped device's address and name in
 * the result extras.
 */
package mivevio.MantrabPrinter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.com.nic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bonded Bluetooth devices; a tap returns the device's address and name.
 */
public class BluetoothDeviceList extends Activity {
    /**
     * These are the result extra keys; BluetoothOperation.open reads the address back under
     * EXTRA_DEVICE_ADDRESS.
     */
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    public static final String EXTRA_DEVICE_NAME = "device_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        // The bonded set is copied into a list so that a row's position can index the same device
        // in onItemClick.
        final List<BluetoothDevice> devices = new ArrayList<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        List<String> rows = new ArrayList<>();
        // Rows are added in the same order as devices, so row position equals list index.
        for (BluetoothDevice device : devices) {
            rows.add(device.getName() + "\n" + device.getAddress());
        }
        ListView listView = findViewById(R.id.paired_devices);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is a row index, which matches the device list filled in the same order.
                BluetoothDevice device = devices.get(position);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_DEVICE_ADDRESS, device.getAddress());
                intent.putExtra(EXTRA_DEVICE_NAME, device.getName());
                // Hands the address and name back to whoever started this screen for a result,
                // then closes it.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
