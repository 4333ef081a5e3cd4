package sdk.pendo.io.views.custom;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.tuple.Pair2;

public interface ActionableBlock extends View.OnClickListener {

    /** What an actionable block does when its form is submitted; no block names one yet. */
    enum OnSubmitAction {
    }

    @NonNull
    CharSequence getElementId();

    Pair2<OnSubmitAction, String> getOnSubmit();

    void setActions(List<PendoCommand> list);

    void setOnSubmit(String str);

    Object dispatch(int k, Object... args);
}
