/*
 * Text button keeping a stack of Runnables, one per screen, and visible only while the stack holds
 * more than one entry. A click pops the current entry and runs the new top one. For example, with
 * two entries a click leaves one entry, runs it and hides the button.
 */
package jp.obnotia.sscore.adreport.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedList;

final class BackButton extends TextView implements View.OnClickListener {
    public final LinkedList<Runnable> history;

    public BackButton(Context context) {
        super(context);
        this.history = new LinkedList<>();
        this.setText("< Back");
        this.setTextColor(-264743816);
        this.setTextSize(16.0F);
        this.setVisibility(4);
        this.setOnClickListener(this);
    }

    public void addBackEvent(Runnable runnable) {
        this.history.offerLast(runnable);
        this.setVisibility(this.history.size() > 1 ? 0 : 4);
    }

    @Override
    public void onClick(View view) {
        // With fewer than two entries there is nothing to go back to, so the base entry is never
        // removed.
        if (this.history.size() < 2) {
            return;
        }

        this.history.removeLast();
        Runnable runnable = this.history.peekLast();
        if (runnable != null) {
            runnable.run();
        }
        this.setVisibility(this.history.size() > 1 ? 0 : 4);
    }
}
