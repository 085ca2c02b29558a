package com.norbetix.nepds.print.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.norbetix.nepds.print.constants.Constant;

import io.com.nic.R;

/**
 * Started by QPrint.print with the text to print in the extra PRINT_TEXT; shows and logs it.
 */
public class PdsPrintActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pds_print);
        String printText = getIntent().getStringExtra("PRINT_TEXT");
        Log.d(Constant.TAG, "Print text is : " + printText);
        TextView textView = findViewById(R.id.print_text);
        textView.setText(printText);
    }
}
