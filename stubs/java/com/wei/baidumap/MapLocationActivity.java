// Stand-in for com.wei.baidumap.MapLocationActivity, a private Baidu-map location picker module.
// A map can't be had here: this plain screen takes the latitude and longitude a person types and
// hands them to the caller's callback. Declared in the app's manifest.
package com.wei.baidumap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * The callback lives in a static field and is used once, on the first valid confirm; a second
 * startToGetPosition before then replaces it, and bad or out-of-range input keeps the screen open
 * with a toast.
 */
public class MapLocationActivity extends Activity {

    public interface IPositionCallback {
        void getPosition(double latitude, double longitude);
    }

    private static IPositionCallback sCallback;

    public static void startToGetPosition(Activity activity, IPositionCallback callback) {
        sCallback = callback;
        activity.startActivity(new Intent(activity, MapLocationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择位置");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText latitude = field("纬度");
        EditText longitude = field("经度");
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(latitude.getText().toString().trim());
                lng = Double.parseDouble(longitude.getText().toString().trim());
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入经纬度", Toast.LENGTH_SHORT).show();
                return;
            }
            if (lat < -90 || lat > 90 || lng < -180 || lng > 180) {
                Toast.makeText(this, "经纬度超出范围", Toast.LENGTH_SHORT).show();
                return;
            }
            IPositionCallback callback = sCallback;
            sCallback = null;
            if (callback != null) {
                callback.getPosition(lat, lng);
            }
            finish();
        });
        root.addView(latitude);
        root.addView(longitude);
        root.addView(confirm);
        setContentView(root);
    }

    private EditText field(String hint) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        return editText;
    }
}
