package gui.program.validation;

/**
 * Builds the English error message of a validator. With no limit set the message says the value
 * must be a number; otherwise it names the allowed range, e.g. "Time must be between 0.0 and 10.0
 * s". The unit follows the last limit when one is set.
 */
public class ErrorMessageBuilder
{
  private String name = "";
  private String lowerLimit;
  private String upperLimit;
  private String unit;

  public ErrorMessageBuilder setName(String name)
  {
    this.name = name;
    return this;
  }

  public ErrorMessageBuilder setLowerLimit(String lowerLimit)
  {
    this.lowerLimit = lowerLimit;
    return this;
  }

  public ErrorMessageBuilder setUpperLimit(String upperLimit)
  {
    this.upperLimit = upperLimit;
    return this;
  }

  public ErrorMessageBuilder setUnit(String unit)
  {
    this.unit = unit;
    return this;
  }

  public String build()
  {
    StringBuilder message = new StringBuilder(name);
    if (lowerLimit != null && upperLimit != null)
    {
      message.append(" must be between ").append(lowerLimit).append(" and ").append(upperLimit);
    }
    else if (lowerLimit != null)
    {
      message.append(" must be at least ").append(lowerLimit);
    }
    else if (upperLimit != null)
    {
      message.append(" must be at most ").append(upperLimit);
    }
    else
    {
      return message.append(" must be a number").toString();
    }
    if (unit != null && !unit.isEmpty())
    {
      message.append(' ').append(unit);
    }
    return message.toString();
  }
}
