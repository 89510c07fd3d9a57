// Stand-in for the licences screen of play-services-oss-licenses (not served): lists the licences
// named in res/raw/third_party_license_metadata ("offset:length name" a line) and shows the text of
// the one tapped, read from res/raw/third_party_licenses at that offset.
package com.google.android.gms.oss.licenses.v2;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.vallaza.ARYamaNaviU.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    private static String activityTitle;

    private final List<String> names = new ArrayList<>();
    private final List<int[]> spans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        for (String line : read(R.raw.third_party_license_metadata).split("\n")) {
            int space = line.indexOf(' ');
            int colon = line.indexOf(':');
            if (space > colon && colon > 0) {
                spans.add(new int[]{Integer.parseInt(line.substring(0, colon)), Integer.parseInt(line.substring(colon + 1, space))});
                names.add(line.substring(space + 1));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            byte[] all = read(R.raw.third_party_licenses).getBytes(StandardCharsets.UTF_8);
            int[] span = spans.get(position);
            new AlertDialog.Builder(this)
                    .setTitle(names.get(position))
                    .setMessage(new String(all, span[0], span[1], StandardCharsets.UTF_8))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        });
        setContentView(list);
    }

    private String read(int rawId) {
        try (InputStream in = getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final void setActivityTitle(String title) {
            activityTitle = title;
        }
    }
}
