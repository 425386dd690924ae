// Stands in for the market summary page: an HTML table with a row for each row of the market table in
// the stand-ins' database (stubs/td.sql). A row starts with its name after eight spaces, then its cells:
// the index first, the value last. Serves on 127.0.0.1.
package standin;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class MarketPage {
	/** Starts the page; returns its address, which main._market holds. */
	public static String start() throws Exception {
		return DataServer.serve("/C13_MarketSummary.jsp", uri -> {
			StringBuilder html = new StringBuilder("<html><body><table>\n");
			try (ResultSet r = DataServer.db().createStatement().executeQuery("SELECT name, idx, change, val FROM market")) {
				while (r.next())
					html.append("<tr><th>\n        ").append(r.getString(1)).append("\n</th><td>").append(r.getString(2))
							.append("</td><td>").append(r.getString(3)).append("</td><td>").append(r.getString(4)).append("</td></tr>\n");
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
			return html.append("</table></body></html>").toString();
		}) + "/C13_MarketSummary.jsp?detail=MAI&market=mai";
	}
}
