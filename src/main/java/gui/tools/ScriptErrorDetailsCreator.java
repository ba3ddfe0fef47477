package gui.tools;

import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.util.event.EventManager;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.program.PlayProgramListener;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramRootNode;
import gui.program.ScriptGenerator;
import gui.program.ScriptGeneratorLookup;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang.StringUtils;

/**
 * The ScriptErrorDetailsCreator class is responsible for creating an HTML String representing the
 * details of a given robot's script error.
 */
@Singleton
public class ScriptErrorDetailsCreator
{
  /** The margin to use around code. */
  private static final int MARGIN = 15;

  /** The maximum number of characters to show on a single line. */
  private static final int CHARACTERS_TO_SHOW = 80;

  /** The number of characters to show from the error position onwards. */
  private static final int CHARACTERS_IN_ERROR = 40;

  /** The number of lines shown before the line where the error occurred. */
  private static final int LINES_BEFORE_ERROR = 4;

  /** The number of lines shown after the line where the error occurred. */
  private static final int LINES_AFTER_ERROR = 3;

  /** The dots shown where code is cut off. */
  private static final String CONTINUATION_DOTS = "...";

  /** The amount of space dedicated to show keys in a dialog. */
  private static final int MAX_KEY_PIXELS = 150;

  /** The amount of space dedicated to show values in a dialog. */
  private static final int MAX_VALUE_PIXELS = 350;

  /** The maximum number of lines a value may take up. */
  private static final int MAX_NUMBER_OF_LINES = 4;

  /** Provides the program root node currently in use. */
  private final ProgramLookupService programLookupService;

  /** The script code of the program last played. */
  private String scriptCode;

  /**
   * Construct that registers as listener to obtain the script code.
   *
   * @param eventManager used to listen for play program events to obtain the script code.
   * @param programLookupService provides the program root node currently in use.
   */
  @Inject
  public ScriptErrorDetailsCreator(EventManager eventManager,
    ProgramLookupService programLookupService)
  {
    // Only the playing event is used. Each played program replaces the stored script, so snippets
    // always come from the last played script.
    eventManager.addStrongListener(PlayProgramListener.class, new PlayProgramListener()
    {
      @Override
      public void preparingPlay(ProgramRootNode program)
      {
      }

      @Override
      public void playing(ProgramRootNode programRootNode, ScriptWriter writer)
      {
        scriptCode = writer.toString();
        // The whole script is logged only when TRACE is enabled.
        if (Log.canLog(Log.Level.TRACE))
        {
          Log.trace(scriptCode);
        }
      }
    });

    this.programLookupService = programLookupService;
  }

  /**
   * Creates an html string (possibly empty) based on the program tree and document given a robot
   * message.
   *
   * @param robotMessage contains information about the error that the robot has reported.
   * @return a string that describes the issue.
   */
  public String createDetails(RobotMessage robotMessage)
  {
    // extraData must hold a ScriptPosition; any other type throws ClassCastException.
    ScriptWriter.ScriptPosition errorPosition =
            (ScriptWriter.ScriptPosition) robotMessage.extraData;
    ScriptGenerator scriptGenerator = getScriptGenerator(errorPosition);

    String details = "";
    // Without a matching generator, or without a program root node, the result is an empty string
    // with no HTML wrapper.
    if (scriptGenerator != null)
    {
      details = HTML.html(getDetailsAsHtml(scriptGenerator) +
              createCodeSnippetAsHtml(errorPosition));
    }

    return details;
  }

  private String getDetailsAsHtml(ScriptGenerator scriptGenerator)
  {
    String table = "";
    String rows = "";

    for (Map.Entry label : scriptGenerator.getScriptError().getLabels().entrySet())
    {
      String key = HTML.truncateLongWordsWithDots(MAX_KEY_PIXELS, label.getKey().toString());
      String text = label.getValue().toString();
      text = HTML.truncateLongWordsWithDots(MAX_VALUE_PIXELS, text);
      // Long words are cut first; the whole text is then limited to four lines' worth of width,
      // 350 * 4 = 1400 pixels.
      String value =
              HTML.truncateTextWithDots(MAX_VALUE_PIXELS * MAX_NUMBER_OF_LINES, text);

      rows += HTML.tableRow(
          HTML.tableCellAlignTop(HTML.maxWidth(MAX_KEY_PIXELS, createCellContent(key))),
          HTML.tableCellAlignTop(HTML.maxWidth(MAX_VALUE_PIXELS, createCellContent(value))));
    }

    table = HTML.tableWithProperties("", rows);
    // With no labels no table is emitted. Otherwise a break separates the table from the code
    // snippet.
    return rows.isEmpty() ? "" : table + HTML.br();
  }

  private String createCellContent(Object cell)
  {
    String cellContent = cell.toString().trim();
    // Blank or whitespace-only content is replaced by HTML.space() so the cell never stays empty.
    return cellContent.isEmpty() ? HTML.space() : HTML.convertToHtml(cellContent);
  }

  /**
   * Finds the script generator for the given error position in the program root node currently
   * in use.
   *
   * @param errorPosition used to help identify the script generator.
   * @return the script generator, or null if there is no program root node.
   */
  protected ScriptGenerator getScriptGenerator(ScriptWriter.ScriptPosition errorPosition)
  {
    ProgramRootNode programRootNode = getProgramRootNode();
    return programRootNode == null ? null :
            programRootNode.getScriptGeneratorLookup().findScriptGenerator(errorPosition);
  }

  /**
   * Creates an HTML representation of the code where the error has occurred. If possible the code
   * is displayed before and after the line. The line is specified by the error position (line and
   * column in a script). The column is identified in red within the line by showing characters
   * before and after it.
   *
   * @param errorPosition indicates the script's error position (line, column).
   * @return a nicely formatted snippet of code.
   */
  protected String createCodeSnippetAsHtml(ScriptWriter.ScriptPosition errorPosition)
  {
    String snippetHeader = HTML.p(HTML.fontBold(
        LanguagePack.getTextResource().scriptCode()));
    String position = getPositionTextFromResource(errorPosition);
    position = HTML.p(position);
    String snippetCode = makeSnippet(errorPosition);
    return snippetHeader +
            HTML.indent(5, MARGIN, 0, 0, position + snippetCode);
  }

  private String getPositionTextFromResource(ScriptWriter.ScriptPosition errorPosition)
  {
    // A column of 0 means only the line is known, so the text names just the line.
    return errorPosition.getColumn() == 0 ?
      LanguagePack.getTextResource().errorPosition() + " " +
        LanguagePack.getTextResource().linePosition(Integer.toString(errorPosition.getLine())) :
      LanguagePack.getTextResource().positionInScript(
        Integer.toString(errorPosition.getLine()),
        Integer.toString(errorPosition.getColumn()));
  }

  /**
   * Creates a String representing an error message, indicating the position of the error in script
   * code. The error line is shown in bold with the code from the error position onwards in red.
   * Where possible the lines around the error line are also presented.
   *
   * @param errorPosition indicates the position of the error in script code.
   * @return a file snippet containing the error.
   */
  private String makeSnippet(ScriptWriter.ScriptPosition errorPosition)
  {
    // The column is dropped so the window is line based. For an error on line 10, prologStart is
    // line 6 and epilogStop is line 13.
    ScriptWriter.ScriptPosition errorLine =
      new ScriptWriter.ScriptPosition(errorPosition.getLine());
    ScriptWriter.ScriptPosition prologStart =
            errorLine.add(new ScriptWriter.ScriptPosition(-1 * LINES_BEFORE_ERROR, 0));
    ScriptWriter.ScriptPosition epilogStop =
            errorLine.add(new ScriptWriter.ScriptPosition(LINES_AFTER_ERROR, 0));

    // Indentation is measured once over the whole window, so every shown line loses the same
    // amount and keeps its nesting.
    int smallestIndentation = calculateIndentation(errorLine);

    String continuationProlog = makeContinuationProlog(prologStart);
    String prolog = makeProlog(prologStart, errorLine, smallestIndentation);
    String erorLine = formatErrorLine(errorPosition, smallestIndentation);
    String epilog = makeEpilog(errorLine, epilogStop, smallestIndentation);
    String continuationEpilog = makeContinuationEpilog(epilogStop);

    return HTML.pre(continuationProlog + prolog + erorLine + epilog + continuationEpilog);
  }

  private int calculateIndentation(ScriptWriter.ScriptPosition errorLine)
  {
    ScriptWriter.ScriptPosition prologStart =
            errorLine.add(new ScriptWriter.ScriptPosition(-1 * LINES_BEFORE_ERROR, 0));
    ScriptWriter.ScriptPosition epilogStop =
            errorLine.add(new ScriptWriter.ScriptPosition(LINES_AFTER_ERROR, 0));
    ScriptGeneratorLookup.Range snippetRange =
            new ScriptGeneratorLookup.Range(prologStart, epilogStop);
    String[] snippet = codeFromRange(snippetRange);
    int smallestIndentation = findSmallestIndentation(snippet);
    return smallestIndentation;
  }

  private String makeContinuationProlog(ScriptWriter.ScriptPosition prologStart)
  {
    ScriptWriter.ScriptPosition scriptStart = new ScriptWriter.ScriptPosition(1);
    // Leading dots appear only when lines exist above the prolog, that is when line 1 lies before
    // prologStart.
    return scriptStart.less(prologStart) ? CONTINUATION_DOTS + "\n" : "";
  }

  private String makeProlog(ScriptWriter.ScriptPosition prologStart,
                            ScriptWriter.ScriptPosition errorLine, int smallestIndentation)
  {
    ScriptGeneratorLookup.Range prologRange = new ScriptGeneratorLookup.Range(prologStart,
            errorLine);
    String prolog = formattedCode(prologRange, smallestIndentation);
    return prolog;
  }

  private String formatErrorLine(ScriptWriter.ScriptPosition errorPosition,
                                 int smallestIndentation)
  {
    ScriptWriter.ScriptPosition errorLine =
      new ScriptWriter.ScriptPosition(errorPosition.getLine());
    ScriptWriter.ScriptPosition nextLine =
            errorLine.add(new ScriptWriter.ScriptPosition(1, 0));

    ScriptGeneratorLookup.Range errorRange = new ScriptGeneratorLookup.Range(errorLine, nextLine);
    String[] snippetLines = codeFromRange(errorRange);
    // A one-line range ends in its newline, which split drops, so a line with text yields one
    // element. An empty line yields none and shows as empty.
    String codeLine = snippetLines.length == 1 ? snippetLines[0] : "";

    // The common indentation is removed; a line shorter than it shows as nothing.
    codeLine = smallestIndentation <= codeLine.length() ?
      codeLine.substring(smallestIndentation) : "";
    // The column is 1-based and counted on the untrimmed line, so it becomes a 0-based index into
    // the trimmed line; e.g. column 9 with indentation 4 gives index 4. A column of 0 or one past
    // the end highlights the whole line.
    int errorColumn = errorPosition.getColumn() - smallestIndentation - 1;
    if (errorColumn < 0 || errorColumn >= codeLine.length())
    {
      errorColumn = 0;
    }
    if (codeLine.length() > CHARACTERS_TO_SHOW)
    {
      // If fewer than 40 characters would follow the error inside 80, the line is cut from the
      // left. E.g. a 120-character line with the error at 70: toMany is 30, so "..." plus the text
      // from 33 on is kept, and the error moves to 40.
      if ((errorColumn + CHARACTERS_IN_ERROR) > CHARACTERS_TO_SHOW)
      {
        int toMany = errorColumn + CHARACTERS_IN_ERROR - CHARACTERS_TO_SHOW;
        codeLine = CONTINUATION_DOTS + codeLine.substring(toMany + CONTINUATION_DOTS.length());
        errorColumn = errorColumn - toMany;
      }
      // This also cuts long lines whose error sits near the start, keeping 77 characters plus
      // dots, exactly 80.
      if (codeLine.length() > CHARACTERS_TO_SHOW)
      {
        codeLine =
                codeLine.substring(0, CHARACTERS_TO_SHOW - CONTINUATION_DOTS.length()) +
                        CONTINUATION_DOTS;
      }
    }
    // The text before the error stays plain and the rest is red; the whole line is bold.
    String preCode = HTML.convertToHtml(codeLine.substring(0, errorColumn));
    String errorCode = HTML.convertToHtml(codeLine.substring(errorColumn));
    String code = (preCode + HTML.fontColor("red", errorCode));
    return HTML.fontBold(code) + "\n";
  }

  private String makeEpilog(ScriptWriter.ScriptPosition errorLine,
                            ScriptWriter.ScriptPosition epilogStop, int smallestIndentation)
  {
    ScriptWriter.ScriptPosition epilogStart =
            errorLine.add(new ScriptWriter.ScriptPosition(1, 0));
    ScriptGeneratorLookup.Range epilogRange = new ScriptGeneratorLookup.Range(epilogStart,
            epilogStop);
    String epilog = formattedCode(epilogRange, smallestIndentation);
    return epilog;
  }

  private String makeContinuationEpilog(ScriptWriter.ScriptPosition epilogStop)
  {
    ScriptWriter.ScriptPosition scriptEnd =
      ScriptWriter.ScriptPosition.getEndPostion(getScriptCode());
    // Trailing dots appear only when the script continues past epilogStop.
    return scriptEnd.larger(epilogStop) ? CONTINUATION_DOTS + "\n" : "";
  }

  private int findSmallestIndentation(String[] lines)
  {
    // Integer.MAX_VALUE marks "no line seen". Empty or all-space lines give -1 and are skipped; if
    // every line is blank the result is 0. Only spaces count as indentation.
    int smallestIndentation = Integer.MAX_VALUE;
    for (int i = 0; i < lines.length; ++i)
    {
      int indentation = StringUtils.indexOfAnyBut(lines[i], " ");
      smallestIndentation = indentation == -1 ? smallestIndentation :
              Math.min(smallestIndentation, indentation);
    }
    return smallestIndentation == Integer.MAX_VALUE ? 0 : smallestIndentation;
  }

  public String getScriptCodePart(ScriptGeneratorLookup.Range range)
  {
    String scriptCode = getScriptCode();
    int beginIndex = range.getStart().index(scriptCode);
    int endIndex = range.getNext().index(scriptCode);

    // The part runs from the start offset up to, but not including, the offset of the next
    // position.
    return scriptCode != null ? scriptCode.substring(beginIndex, endIndex) : "";
  }

  private String[] codeFromRange(ScriptGeneratorLookup.Range range)
  {
    return getScriptCodePart(range).split("\n");
  }

  private String getScriptCode()
  {
    ProgramRootNode programRootNode = getProgramRootNode();
    // Without a program root node the stored script is ignored and an empty text is used.
    return programRootNode == null ? "" : scriptCode;
  }

  private String formattedCode(ScriptGeneratorLookup.Range range, int smallestIndentation)
  {
    String[] snippetLines = codeFromRange(range);
    return linesToParagraphs(snippetLines, smallestIndentation);
  }

  private String linesToParagraphs(String[] lines, int smallestIndentation)
  {
    String paragraphs = "";
    for (int i = 0; i < lines.length; ++i)
    {
      String line = lines[i];
      // Math.min keeps substring in bounds for lines shorter than the indentation.
      line = line.substring(Math.min(smallestIndentation, line.length()));
      if (line.length() > CHARACTERS_TO_SHOW)
      {
        // Other lines are only cut at 80 characters (77 plus dots) and get no highlight.
        line = line.substring(0, CHARACTERS_TO_SHOW - CONTINUATION_DOTS.length()) +
                CONTINUATION_DOTS;
      }
      paragraphs += HTML.convertToHtml(line) + "\n";
    }
    return paragraphs;
  }

  private ProgramRootNode getProgramRootNode()
  {
    ProgramRootNode programRootNode = programLookupService.getProgramRootNode();
    return programRootNode;
  }
}
