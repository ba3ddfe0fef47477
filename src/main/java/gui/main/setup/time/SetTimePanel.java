/*
 * Shows a live clock and date picker that let the user shift the displayed time, pick another date
 * and choose 12h/24h and date display styles, then apply them. The displayed time is computed on
 * each tick as the current system time plus an offset held in timeOffset, with year, month and day
 * replaced by the chosen date. Choices are held as pending values (newHourFormat,
 * newDateFormatChoice) until the restart button saves them to Settings, sets the system clock
 * through shell commands when time or date changed, and restarts the GUI. enter() resets all
 * pending state and starts a 100 ms refresh timer that exit() must cancel.
 */
package gui.main.setup.time;

import com.ur.domain.Settings;
import com.ur.lang.IOUtil;
import com.ur.swing.HourFormat;
import com.ur.swing.LanguageConfiguration;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFontFactory;
import com.ur.util.logging.Log;

import gui.main.ShutdownManager;
import gui.main.setup.ApplyAndRestartPanel;
import gui.tools.LanguagePack;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.plaf.basic.BasicDatePickerUI;

/**
 * The panel is built in the constructor, but the offset, date and radio selections only become
 * meaningful after enter() resets them.
 */
public class SetTimePanel extends ApplyAndRestartPanel {

    @Inject
    public SetTimePanel(final URFontFactory _fontFactory,
            final LayoutStrategy _layoutStrategy) {

        // The font factory must be set before initComponents(), because createButton() and the
        // field setup read it.
        fontFactory = _fontFactory;

        initComponents();

        restartNowButton.setEnabled(false);

        locale = Settings.getLanguage().getLocale();

        // The AM/PM marker uses the language locale; the hour, minute and second formats use the
        // default locale since they only produce digits.
        ampmFormat = new SimpleDateFormat("aa", locale);
        h12Format = new SimpleDateFormat(HourFormat.H12.getSimpleDisplayString());
        h24Format = new SimpleDateFormat(HourFormat.H24.getSimpleDisplayString());
        minFormat = new SimpleDateFormat("mm");
        secFormat = new SimpleDateFormat("ss");

        // This instance is never one of the cached h12Format/h24Format objects, so is12hClock()
        // returns false until updateTimeFields() replaces it during enter().
        currentHourFormat = new SimpleDateFormat(Settings.getHourFormatChoice()
                .getDisplayString());

        // Both calendars start at the current instant; enter() resets them before the panel is
        // used.
        timeOffset = Calendar.getInstance();
        date = Calendar.getInstance();

        initialiseDatePicker();

        datePickerTextField.setEditable(false);
        datePickerTextField.setBackground(Color.WHITE);

        // Hide the long date choice if the language is Japanese or Chinese
        if (Settings.getLanguage() == LanguageConfiguration.SupportedLanguage.jp
                || Settings.getLanguage() == LanguageConfiguration.SupportedLanguage.zh) {
            // The long style is hidden for these languages and the saved style is forced to
            // MEDIUM, so updateCard() will select the medium button.
            buttonLongDate.setVisible(false);
            Settings.setDateFormatStyleChoice(DateFormat.MEDIUM);
        }

        // The fields are display-only; values change only through the plus/minus buttons.
        hourField.setEditable(false);
        hourField.setBackground(Color.WHITE);

        minuteField.setEditable(false);
        minuteField.setBackground(Color.WHITE);

        secondField.setEditable(false);
        secondField.setBackground(Color.WHITE);

        _layoutStrategy.applyLayoutTo(this);
    }

    /**
     * Runs on the Swing thread, either from the refresh timer in enter() or after each offset
     * change. It formats the same adjusted instant into the hour, minute and second fields so they
     * stay consistent with each other.
     */
    public void updateClock() {

        final Date time = getAdjustedTime();

        hourField.setText("" + currentHourFormat.format(time.getTime()));
        minuteField.setText("" + minFormat.format(time.getTime()));
        secondField.setText("" + secFormat.format(time.getTime()));

        if (is12hClock()) {
            ampmLabel.setText(ampmFormat.format(time.getTime()));
        } else {
            ampmLabel.setText("");
        }

    }

    /**
     * Compares by identity: only the cached h12Format instance counts as a 12h clock, which is why
     * updateTimeFields() assigns the cached objects rather than new ones.
     */
    private boolean is12hClock() {
        if (currentHourFormat == null || currentHourFormat != h12Format) {
            return false;
        }
        return true;
    }

    /**
     * The offset fields are read as amounts, not as a time of day. Because timeOffset is a real
     * Calendar, one press of hour-minus from 00 wraps it to 23, so 10:15 plus 23 h gives 09:15 on
     * the next day. The date set below then overwrites year, month and day, so the result is 09:15
     * on the chosen date.
     */
    private Date getAdjustedTime() {

        // Get current time
        final Calendar c = Calendar.getInstance();
        c.setTime(new Date());

        // Add time offset
        c.add(Calendar.HOUR_OF_DAY, timeOffset.get(Calendar.HOUR_OF_DAY));
        // Adding seconds and minutes may carry into hours and past midnight; any day carry is
        // discarded by the following date set.
        c.add(Calendar.MINUTE, timeOffset.get(Calendar.MINUTE));
        c.add(Calendar.SECOND, timeOffset.get(Calendar.SECOND));

        // Set date
        c.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));

        return c.getTime();
    }

    /**
     * Relies on locale being set, so the constructor calls this only after computing it.
     */
    private void initialiseDatePicker() {

        // Set first day to Monday
        datePicker.getMonthView().setFirstDayOfWeek(Calendar.MONDAY);

        // Set the locale for all translated strings
        datePicker.setLocale(locale);

        // Link current day
        datePicker.setLinkDay(new Date(), "");

        // Set date format
        datePicker.setFormats(new DateFormat[]{Settings.getDateFormat()});
    }

    /**
     * A pending choice from the 12h/24h buttons takes precedence over the saved setting. When
     * updateCard() has cleared the pending choice, the saved setting decides.
     */
    private void updateTimeFields() {
        if (newHourFormat != null) {
            if (HourFormat.H12 == newHourFormat) {
                currentHourFormat = h12Format;
            } else {
                currentHourFormat = h24Format;
            }
        } else {
            if (HourFormat.H12 == Settings.getHourFormatChoice()) {
                currentHourFormat = h12Format;
            } else {
                currentHourFormat = h24Format;
            }
        }
    }

    /**
     * Runs three shell commands in sequence, waiting for each to finish. NTP sync is turned off
     * first so it does not overwrite the new time. The date is then set from the Date's toString()
     * text in quotes, and the system clock is written to the hardware clock. Any exception is
     * logged, not thrown, and stops the remaining commands.
     */
    private void setTime(final Date time) {

        try {

            // Disable NTP sync
            Process disableNTP = Runtime.getRuntime().exec(
                    new String[]{BIN_BASH, COMMAND, SET_NTP_FALSE});
            disableNTP.waitFor();
            IOUtil.close(disableNTP);

            Process setDate = Runtime.getRuntime().exec(
                    new String[]{BIN_BASH, COMMAND, SET_DATE + "\"" + time
                            + "\""});
            setDate.waitFor();
            IOUtil.close(setDate);

            Process setHwclock = Runtime.getRuntime().exec(new String[]{BIN_BASH, COMMAND, SET_HWCLOCK});
            setHwclock.waitFor();
            IOUtil.close(setHwclock);

        } catch (Exception e) {
            Log.error("Could not set system time", e);
        }
    }

    @Override
    public void enter(Object data) {
        // Each entry discards earlier pending edits: the restart button is disabled, the offset is
        // reset to 00:00:00 and the date is reset to today.
        super.enter(data);

        restartNowButton.setEnabled(false);

        timeOffset.setTime(new Date());
        // Only the time-of-day fields are zeroed, because getAdjustedTime() and isTimeAdjusted()
        // read just these three fields.
        timeOffset.set(Calendar.HOUR_OF_DAY, 0);
        timeOffset.set(Calendar.MINUTE, 0);
        timeOffset.set(Calendar.SECOND, 0);

        date.setTime(new Date());

        // Must follow the reset of date, since the format buttons and the text field render the
        // date.
        updateCard();

        // A daemon timer, so it does not keep the JVM alive. A new timer is created on every
        // entry, so each enter() needs a matching exit().
        timer = new Timer(true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // The timer thread must not touch Swing components directly, so the refresh is
                // posted to the event thread.
                SwingUtil.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        updateClock();
                    }
                });
            }
        }, 0, 100);
    }

    @Override
    public Object exit() {
        // Stops the refresh timer created by the matching enter(); calling exit() without a prior
        // enter() would fail on a null timer.
        timer.cancel();
        return super.exit();
    }

    /**
     * Pending choices are cleared first so that updateTimeFields() and updateDatePickerTextField()
     * fall back to the saved settings. Any saved date style other than SHORT or MEDIUM selects the
     * long button.
     */
    private void updateCard() {

        newHourFormat = null;
        newDateFormatChoice = null;

        if (Settings.getHourFormatChoice() == HourFormat.H12) {
            button12Hours.setSelected(true);
        } else {
            button24Hours.setSelected(true);
        }

        if (Settings.getDateFormatStyleChoice() == DateFormat.SHORT) {
            buttonShortDate.setSelected(true);
        } else if (Settings.getDateFormatStyleChoice() == DateFormat.MEDIUM) {
            buttonMediumDate.setSelected(true);
        } else {
            buttonLongDate.setSelected(true);
        }

        updateTimeFields();
        updateDatePickerTextField();
        updateDateFormatButtons();
    }

    private void updateDateFormatButtons() {
        // Each button label shows the currently chosen date in its own style, so the user sees
        // exactly what each option looks like.
        buttonShortDate.setText(java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, Settings.getLanguage().getLocale()).format(date.getTime()));
        buttonMediumDate.setText(java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Settings.getLanguage().getLocale()).format(date.getTime()));
        buttonLongDate.setText(java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG, Settings.getLanguage().getLocale()).format(date.getTime()));
    }

    /**
     * As with the hour format, a pending style choice takes precedence over the saved setting.
     */
    private void updateDatePickerTextField() {

        int i;

        if (newDateFormatChoice != null) {
            i = newDateFormatChoice;
        } else {
            i = Settings.getDateFormatStyleChoice();
        }

        final DateFormat df = DateFormat.getDateInstance(i, locale);

        datePickerTextField.setText(df.format(date.getTime()));
    }

    @Override
    protected void initComponents() {
        super.initComponents();

        // The picker starts disabled and is opened only through datePickerTextField's mouse
        // listener, which toggles its popup.
        datePicker = new JXDatePicker(new Date());
        hourField = new JTextField();
        minuteField = new JTextField();
        secondField = new JTextField();
        button24Hours = new JRadioButton();
        button12Hours = new JRadioButton();
        buttonLongDate = new JRadioButton();
        buttonMediumDate = new JRadioButton();
        buttonShortDate = new JRadioButton();
        ampmLabel = new JLabel();
        datePickerTextField = new JTextField();

        ButtonGroup timeFormatBG = new ButtonGroup();
        timeFormatBG.add(button24Hours);
        timeFormatBG.add(button12Hours);

        ButtonGroup dateFormatBG = new ButtonGroup();
        dateFormatBG.add(buttonLongDate);
        dateFormatBG.add(buttonMediumDate);
        dateFormatBG.add(buttonShortDate);

        datePicker.setEnabled(false);
        datePicker.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD)); // NOI18N
        datePicker.setMaximumSize(new java.awt.Dimension(0, 28));
        datePicker.setMinimumSize(new java.awt.Dimension(0, 28));
        datePicker.setName("DatePickerDropDown"); // NOI18N
        datePicker.setPreferredSize(new java.awt.Dimension(0, 28));
        datePicker.addActionListener(new DatePickerListener());

        // Plus and minus buttons take mouse listeners rather than action listeners, so holding the
        // button down can repeat the change.
        hourPlus = createIncreaseButton(new TimeOffsetListener(Calendar.HOUR_OF_DAY, 1));

        hourMinus = createDecreaseButton(new TimeOffsetListener(Calendar.HOUR_OF_DAY, -1));

        hourField.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.VERY_LARGE)); // NOI18N
        hourField.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // These sample texts and the date texts below are placeholders; they are replaced by
        // updateClock() and updateCard() once the panel is entered.
        hourField.setText("14"); // NOI18N
        hourField.setPreferredSize(null);

        minutePlus = createIncreaseButton(new TimeOffsetListener(Calendar.MINUTE, 1));

        minuteMinus = createDecreaseButton(new TimeOffsetListener(Calendar.MINUTE, -1));

        minuteField.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.VERY_LARGE)); // NOI18N
        minuteField.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        minuteField.setText("00"); // NOI18N
        minuteField.setPreferredSize(null);

        secondField.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.VERY_LARGE)); // NOI18N
        secondField.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        secondField.setText("00"); // NOI18N
        secondField.setPreferredSize(null);

        secondPlus = createIncreaseButton(new TimeOffsetListener(Calendar.SECOND, 1));

        secondMinus = createDecreaseButton(new TimeOffsetListener(Calendar.SECOND, -1));

        button24Hours.setText(LanguagePack.getTextResource()._24Hour());
        button24Hours.setMaximumSize(new java.awt.Dimension(180, 22));
        button24Hours.setPreferredSize(new java.awt.Dimension(120, 22));
        button24Hours.addActionListener(new HourFormatListener(HourFormat.H24));

        button12Hours.setText(LanguagePack.getTextResource()._12Hour());
        button12Hours.setMaximumSize(new java.awt.Dimension(180, 22));
        button12Hours.setPreferredSize(new java.awt.Dimension(120, 22));
        button12Hours.addActionListener(new HourFormatListener(HourFormat.H12));

        buttonLongDate.setText("28 December 2012");
        buttonLongDate.addActionListener(new DateFormatListener(
                DateFormat.LONG));

        buttonMediumDate.setText("28 Dec 2012");
        buttonMediumDate.addActionListener(new DateFormatListener(
                DateFormat.MEDIUM));

        buttonShortDate.setText("28/12/2012");
        buttonShortDate.addActionListener(new DateFormatListener(
                DateFormat.SHORT));

        ampmLabel.setText("PM");
        ampmLabel.setPreferredSize(new java.awt.Dimension(40, 40));

        datePickerTextField.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        datePickerTextField.setText("28 December 2012");
        datePickerTextField.setPreferredSize(new java.awt.Dimension(137, 28));
        datePickerTextField.addMouseListener(new DatePickerFieldListener());

    }

    private AbstractButton createIncreaseButton(final MouseListener _listener) {
        return createButton("+", _listener);
    }

    private AbstractButton createDecreaseButton(final MouseListener _listener) {
        return createButton("-", _listener);
    }

    /**
     * All step buttons share the large bold font from the injected factory.
     */
    private AbstractButton createButton(final String _text,
            final MouseListener _listener) {

        final AbstractButton result = new JButton();

        result.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.VERY_LARGE)); // NOI18N
        result.setText(_text);
        result.setPreferredSize(null);
        result.addMouseListener(_listener);

        return result;
    }

    /**
     * The button is enabled only while some pending change differs from the current state.
     */
    private void updateRestartButton() {
        restartNowButton.setEnabled(isRestartRequired());
    }

    /**
     * Saves only the settings that actually differ, then sets the system clock when the time or
     * date was changed, and finally restarts the GUI so the new formats take effect.
     */
    @Override
    protected void restartNowButtonActionPerformed() {

        if (newHourFormat != null
                && Settings.getHourFormatChoice() != newHourFormat) {
            Settings.setHourFormat(newHourFormat);
        }

        if (newDateFormatChoice != null
                && Settings.getDateFormatStyleChoice() != newDateFormatChoice) {
            Settings.setDateFormatStyleChoice(newDateFormatChoice);
        }

        if (isTimeAdjusted() || isDateAdjusted()) {
            // The adjusted time is computed at the moment of the click, so the live offset carries
            // over to the new system time.
            setTime(getAdjustedTime());
        }

        ShutdownManager.restartGui();
    }

    /**
     * True if any of four conditions holds: a pending hour format differs from the saved one, a
     * pending date style differs, the time offset is non-zero, or the chosen date is not today.
     */
    private boolean isRestartRequired() {
        if ((newHourFormat != null && Settings.getHourFormatChoice() != newHourFormat)
                || (newDateFormatChoice != null && Settings.getDateFormatStyleChoice() != newDateFormatChoice)
                || isTimeAdjusted() || isDateAdjusted()) {
            return true;
        }

        return false;
    }

    /**
     * Any non-zero field counts as an adjustment. After a full wrap, for example 24 presses of
     * hour-plus, the hour returns to 0 and the time counts as unchanged.
     */
    private boolean isTimeAdjusted() {

        if (timeOffset.get(Calendar.HOUR_OF_DAY) != 0
                || timeOffset.get(Calendar.MINUTE) != 0
                || timeOffset.get(Calendar.SECOND) != 0) {
            return true;
        }

        return false;
    }

    private boolean isDateAdjusted() {

        // Compares against the current date each time it is called, so a chosen date becomes
        // "adjusted" if midnight passes while the panel is open.
        final Calendar now = Calendar.getInstance();
        now.setTime(new Date());

        if (date.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                || date.get(Calendar.MONTH) != now.get(Calendar.MONTH)
                || date.get(Calendar.DAY_OF_MONTH) != now.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }

        return false;
    }

    /*
     * 
     * This listener increases or decreases a Calendar field by a given amount
     * for as long as the mouse button is pressed on the component.
     *
     */
    private class TimeOffsetListener extends MouseAdapter {

        /**
         * With these values, holding a button applies the change once on press, then again after
         * 400 ms, and every 100 ms after that until release.
         */
        static final int LONG_PRESS_DELAY = 400; // ms
        static final int REPEAT_RATE = 100; // ms
        private final int field;
        private final int amount;
        /**
         * A new non-daemon timer is created on each press and cancelled on release.
         */
        private java.util.Timer longPress;

        public TimeOffsetListener(final int _field, final int _amount) {
            field = _field;
            amount = _amount;
        }

        @Override
        public void mousePressed(final MouseEvent e) {

            // Applies one step immediately so that a short click changes the value exactly once.
            update();

            longPress = new java.util.Timer();
            longPress.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {

                    // Repeated steps are posted to the Swing thread because update() touches
                    // components.
                    SwingUtil.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            update();
                        }
                    });
                }
            }, LONG_PRESS_DELAY, REPEAT_RATE);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            // Relies on mousePressed having run first on this listener; otherwise longPress is
            // still null.
            longPress.cancel();
        }

        /**
         * Changing the shared offset also refreshes the clock display and the restart button's
         * state right away.
         */
        private void update() {
            timeOffset.add(field, amount);
            updateClock();
            updateRestartButton();
        }
    }

    /*
     * 
     * Listener for the 12h/24h choice buttons.
     *
     */
    private class HourFormatListener implements ActionListener {

        private final HourFormat hourFormat;

        public HourFormatListener(final HourFormat _hourFormat) {
            hourFormat = _hourFormat;
        }

        @Override
        public void actionPerformed(ActionEvent evt) {

            // Only records the choice; Settings are written later in
            // restartNowButtonActionPerformed().
            newHourFormat = hourFormat;

            updateTimeFields();
            updateRestartButton();
        }
    }

    /*
     * 
     * Listener for the date buttons.
     *
     */
    private class DateFormatListener implements ActionListener {

        private final int dateFormat;

        public DateFormatListener(final int _dateFormat) {
            dateFormat = _dateFormat;
        }

        @Override
        public void actionPerformed(ActionEvent evt) {

            // Stores the chosen DateFormat style constant as a pending choice and shows the date
            // in that style immediately.
            newDateFormatChoice = dateFormat;

            updateDatePickerTextField();
            updateRestartButton();
        }
    }

    /*
     * 
     * Listener for the date picker.
     *
     */
    private class DatePickerListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent evt) {

            // Replaces the whole chosen date; only its year, month and day are later used by
            // getAdjustedTime() and isDateAdjusted().
            date.setTime(datePicker.getDate());

            updateDateFormatButtons();
            updateDatePickerTextField();
            updateRestartButton();
        }
    }

    /*
     * 
     * Listener for the date picker field.
     *
     */
    private class DatePickerFieldListener extends MouseAdapter {

        /**
         * Assumes the picker uses a BasicDatePickerUI or a subclass; any other UI would make this
         * cast fail.
         */
        @Override
        public void mousePressed(MouseEvent evt) {
            ((BasicDatePickerUI) datePicker.getUI()).toggleShowPopup();
        }
    }

    /**
     * The layout strategy is responsible for laying out the GUI components on a
     * screen. It is called by the panel constructor.
     */
    public interface LayoutStrategy {
        /**
         * Called once at the end of the constructor, after all components exist.
         */
        void applyLayoutTo(SetTimePanel _panel);
    }

    // Commands to set the system time
    private static final String BIN_BASH = "/bin/bash";
    /**
     * Passes the whole command string to bash as a single argument, so the quoted date text stays
     * one argument to date.
     */
    private static final String COMMAND = "-c";
    private static final String SET_NTP_FALSE = "timedatectl set-ntp false";
    private static final String SET_DATE = "date --set=";
    private static final String SET_HWCLOCK = "hwclock -w";

    // Current time offset in hours, minutes and seconds that will be added to 
    // the current system time
    private Calendar timeOffset;

    // Selected date that will override the day, month and year of the current 
    // system time
    private Calendar date;

    // Repeating timer
    private Timer timer;

    // Selected hour format (H24 or H12)
    private HourFormat newHourFormat;
    /**
     * Pending DateFormat style (SHORT, MEDIUM or LONG); null means no change from the saved
     * setting.
     */
    private Integer newDateFormatChoice;

    // Language locale
    private final Locale locale;

    // Cached formats
    private final SimpleDateFormat ampmFormat;
    private final SimpleDateFormat h12Format;
    private final SimpleDateFormat h24Format;
    private final SimpleDateFormat minFormat;
    private final SimpleDateFormat secFormat;
    /**
     * Always one of the cached h12Format/h24Format instances after updateTimeFields() runs, which
     * is what is12hClock() depends on.
     */
    private SimpleDateFormat currentHourFormat;

    // Front end components and services
    private final URFontFactory fontFactory;

    // swing UI controls
    public javax.swing.JLabel ampmLabel;
    public javax.swing.JRadioButton button12Hours;
    public javax.swing.JRadioButton button24Hours;
    public javax.swing.JRadioButton buttonLongDate;
    public javax.swing.JRadioButton buttonMediumDate;
    public javax.swing.JRadioButton buttonShortDate;
    public org.jdesktop.swingx.JXDatePicker datePicker;
    public javax.swing.JTextField datePickerTextField;
    public javax.swing.JTextField hourField;
    public javax.swing.AbstractButton hourMinus;
    public javax.swing.AbstractButton hourPlus;
    public javax.swing.JTextField minuteField;
    public javax.swing.AbstractButton minuteMinus;
    public javax.swing.AbstractButton minutePlus;
    public javax.swing.JTextField secondField;
    public javax.swing.AbstractButton secondMinus;
    public javax.swing.AbstractButton secondPlus;
}
