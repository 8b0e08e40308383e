// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served by this registry: up to
// three linked wheels of options (the second lists the options under the first's choice, the
// third those under the second's).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheel1) {
                    fill(wheel2, level2(), 0);
                }
                fill(wheel3, level3(), 0);
            }
        };
        wheel1.setOnValueChangedListener(relink);
        wheel2.setOnValueChangedListener(relink);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(wheel1, options1Items, option1);
        fill(wheel2, level2(), option2);
        fill(wheel3, level3(), option3);
    }

    private List<T> level2() {
        return pick(options2Items, wheel1.getValue());
    }

    private List<T> level3() {
        return pick(pick(options3Items, wheel1.getValue()), wheel2.getValue());
    }

    private static <E> E pick(List<E> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
        texts[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(texts.length - 1, selected)));
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0,
                    wheel3.getVisibility() == View.VISIBLE ? wheel3.getValue() : 0, v);
        }
    }
}
