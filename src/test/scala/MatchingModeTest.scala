/*
 * Checks how each Satellite's matchingMode turns a mode name into a SaveMode. The belnezo version
 * needs the exact case, the velvatra version ignores case, and both give Ignore for a name they
 * don't match.
 */
import org.apache.spark.sql.SaveMode
import org.junit.Assert.assertEquals
import org.junit.Test

class MatchingModeTest {

  @Test def belnezoMatchesExactNamesOnly(): Unit = {
    val satellite = new belnezo.Satellite
    // Lower-case "append" is not matched here, so it falls to Ignore just as ErrorIfExists does.
    assertEquals(List(SaveMode.Append, SaveMode.Overwrite, SaveMode.Ignore, SaveMode.Ignore),
      List("Append", "Overwrite", "append", "ErrorIfExists").map(satellite.matchingMode))
  }

  @Test def velvatraMatchesAnyCase(): Unit = {
    val satellite = new velvatra.Satellite
    assertEquals(List(SaveMode.Append, SaveMode.Append, SaveMode.Overwrite, SaveMode.Ignore),
      List("append", "APPEND", "OverWrite", "ErrorIfExists").map(satellite.matchingMode))
  }
}
