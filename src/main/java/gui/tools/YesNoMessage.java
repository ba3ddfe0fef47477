/*
 * Option message preset with a question icon and localized Yes and No labels as its two options;
 * the labels are read from LanguagePack when each instance is created.
 */
package gui.tools;

import com.ur.resources.ImageResource;

import javax.swing.Icon;

public class YesNoMessage extends OptionMessage
{
  private final Icon icon = ImageResource.metalQuestion();
  private final String option1 = LanguagePack.getTextResource().Yes();
  private final String option2 = LanguagePack.getTextResource().No();

  public YesNoMessage(String title, String message)
  {
    super(title, message);
  }

  @Override
  public Icon getIcon()
  {
    return icon;
  }

  @Override
  public String getOption1()
  {
    return option1;
  }

  @Override
  public String getOption2()
  {
    return option2;
  }
}
