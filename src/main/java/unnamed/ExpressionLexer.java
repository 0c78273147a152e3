/*
 * Splits a string into Token values on demand, holding the current token as lookahead. The
 * constructor reads the first token. acceptAny consumes the current token only when it is among
 * the given tokens, and getPreviousToken and getPreviousText then report what was consumed.
 */
package unnamed;

import java.util.Arrays;
import java.util.regex.Matcher;

public final class ExpressionLexer {
  public static final Token[] OPERATORS = new Token[]{Token.lt, Token.gt, Token.lte, Token.gte, Token.equal, Token.not_equal};
  private String input;
  private int position = 0;
  private Token currentToken;
  private String currentText;
  private Token previousToken;
  private String previousText;

  public ExpressionLexer(String input) {
    this.input = input;
    advance();
  }

  private void advance() {
    previousToken = currentToken;
    previousText = currentText;
    Matcher m = Token.whiteSpace.pattern.matcher(input.subSequence(position, input.length()));
    if (m.find() && m.start() == 0) {
      position = position + m.end();
    }
    CharSequence chars = input.subSequence(position, input.length());
    // Tokens are tried in declaration order, and the first one that matches at the current
    // position wins, even when a later token would match more text.
    for (Token token : Token.values()) {
      if (token == Token.eof) {
        continue;
      }
      m = token.pattern.matcher(chars);
      if (m.find() && m.start() == 0) {
        currentToken = token;
        currentText = chars.subSequence(0, m.end()).toString();
        position = position + m.end();
        return;
      }
    }
    // With no match the position stays where it is, so every later call yields eof again.
    currentToken = Token.eof;
    currentText = "";
  }

  public final boolean acceptAny(Token... acceptableTokens) {
    boolean result = Arrays.asList(acceptableTokens).contains(currentToken);
    if (result) {
      advance();
    }
    return result;
  }

  public final Token getPreviousToken() {
    return previousToken;
  }

  public final String getPreviousText() {
    return previousText;
  }
}
