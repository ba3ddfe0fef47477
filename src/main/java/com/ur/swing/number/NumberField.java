package com.ur.swing.number;

import com.ur.swing.BindingRegistration;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

/**
 * A field for a number that is typed on a number pad. Pressing the field opens the pad; applying
 * it sets the text and fires the field's action listeners. The unit of the value converter is
 * drawn at the right end of the field, in the unit width.
 */
public class NumberField extends JTextField {
	private static final int DEFAULT_UNIT_WIDTH = 40;

	@SuppressWarnings("rawtypes")
	private ValueConverter valueConverter = ValueConverter.DUMMY_CONVERTER;
	private Mode mode = Mode.Standard;
	private ValidationStrategy validationStrategy = ValidationStrategy.ALWAYS_VALID;
	private BindingRegistration validationBinding;
	private String restrictionsText;
	private int unitWidth = DEFAULT_UNIT_WIDTH;

	public NumberField() {
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (isEnabled() && isEditable()) {
					openNumberPicker();
				}
			}
		});
	}

	@SuppressWarnings("rawtypes")
	public NumberField(ValueConverter valueConverter) {
		this();
		setValueConverter(valueConverter);
	}

	private void openNumberPicker() {
		NumberPicker picker = new NumberPicker(getText(), new NumberPicker.Target() {
			@Override
			public void setNumber(String text) {
				setText(text);
				postActionEvent();
			}
		});
		picker.setMode(mode);
		picker.setErrorValidationStrategy(validationStrategy);
		if (restrictionsText != null) {
			picker.setRestrictionsText(restrictionsText);
		}
		picker.showDialog(this);
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	/**
	 * The text is valid when every strategy accepts it; an invalid text is marked on the field.
	 */
	public void setErrorValidationStrategy(ValidationStrategy... strategies) {
		validationStrategy = strategies.length == 1 ? strategies[0] : new ValidationStrategy.Composite(strategies);
		if (validationBinding != null) {
			validationBinding.removeRegistration();
		}
		validationBinding = TextFieldUtils.bindValidator(this, validationStrategy);
	}

	public void setRestrictionsText(String restrictionsText) {
		this.restrictionsText = restrictionsText;
	}

	public void setUnitWidth(int unitWidth) {
		this.unitWidth = unitWidth;
		revalidate();
		repaint();
	}

	@SuppressWarnings("rawtypes")
	public void setValueConverter(ValueConverter valueConverter) {
		this.valueConverter = valueConverter;
		repaint();
	}

	@SuppressWarnings("unchecked")
	public void setValue(Object value) {
		setText((String) valueConverter.fromModel(value));
	}

	@SuppressWarnings("unchecked")
	public Object getValue() {
		return valueConverter.toModel(getText());
	}

	public String getUnit() {
		// also asked while the text field is being constructed, before the converter is set
		return valueConverter == null ? "" : valueConverter.getUnit();
	}

	@Override
	public Insets getInsets() {
		Insets insets = super.getInsets();
		if (unitWidth > 0 && !getUnit().isEmpty()) {
			return new Insets(insets.top, insets.left, insets.bottom, insets.right + unitWidth);
		}
		return insets;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		String unit = getUnit();
		if (unitWidth > 0 && !unit.isEmpty()) {
			FontMetrics metrics = g.getFontMetrics(getFont());
			Insets insets = super.getInsets();
			int x = getWidth() - insets.right - unitWidth + 4;
			int y = (getHeight() - metrics.getHeight()) / 2 + metrics.getAscent();
			g.setColor(getDisabledTextColor() != null && !isEnabled() ? getDisabledTextColor() : getForeground());
			g.drawString(unit, x, y);
		}
	}
}
