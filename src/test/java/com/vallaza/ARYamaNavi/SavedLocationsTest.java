package com.vallaza.ARYamaNavi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.vallaza.ARYamaNaviU.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Saved locations: the list, its search and history, the edit screen, and locations.json. */
@RunWith(RobolectricTestRunner.class)
public class SavedLocationsTest {

    @Test
    public void anInvalidLatitudeIsSavedAsZero() {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        LocationEditFragment edit = new LocationEditFragment();
        Bundle args = new Bundle();
        args.putParcelable("current", new Location(0, "here", 35.0, 138.0));
        edit.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().add(R.id.maincontainer, edit, "LOCATIONEDIT").commitNow();

        ((EditText) main.findViewById(R.id.editName)).setText("Peak");
        ((EditText) main.findViewById(R.id.editLatitude)).setText("north");
        ((EditText) main.findViewById(R.id.editLongitude)).setText("138.5");
        main.findViewById(R.id.buttonSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Location> saved = new ViewModelProvider(main).get(LocationViewModel.class).getLocations().getValue();
        assertEquals(1, saved.size());
        assertEquals(new Location(1, "Peak", 0.0, 138.5), saved.get(0));
    }

    @Test
    public void theHistoryKeepsTheLatestFifty() {
        LocationViewModel model = new LocationViewModel();
        for (int i = 0; i <= 50; i++) {
            model.addToHistory(new Location(i, "p" + i, i, i));
        }
        List<Location> history = model.getHistory().getValue();
        assertEquals(50, history.size());
        assertEquals("p50", history.get(0).getName());
        assertEquals("p1", history.get(49).getName());
    }
}
