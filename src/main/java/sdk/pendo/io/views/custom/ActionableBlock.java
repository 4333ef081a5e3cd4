package sdk.pendo.io.views.custom;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.tuple.Pair2;

public interface ActionableBlock extends View.OnClickListener {
    @NonNull
    CharSequence getElementId();

    Pair2<ActionableBlock$OnSubmitAction, String> getOnSubmit();

    void setActions(List<PendoCommand> list);

    void setOnSubmit(String str);

    Object dispatch(int k, Object... args);
}
