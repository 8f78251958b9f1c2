/*
 * Exercises the Function helpers on small frames built from tuples through the shared session's
 * implicits. It covers convertJulianToDate on its own and through generateJulian, md5 over an
 * array of columns, and the column-list rules for a delta frame joined to a target.
 */
package functions

import java.sql.Date

import org.apache.spark.sql.functions.{array, col}
import org.junit.Assert.{assertEquals, assertNull}
import org.junit.Test
import telrivex.Julian
import testing.TestSpark

class FunctionTest {
  val function = new Function
  val spark = TestSpark.session
  import spark.implicits._

  @Test def julianGivesNullForBlankAndZerosAndReadsYearThenDayNumber(): Unit = {
    assertNull(function.convertJulianToDate("   "))
    assertNull(function.convertJulianToDate("0000000"))
    // year from characters 1 to 4, day number from index 6: day 32 of 2024
    assertEquals(Date.valueOf("2024-02-01"), function.convertJulianToDate("12024 032"))
    assertNull(function.convertJulianToDate(null))
    // Blanks around the value are trimmed before reading, so the padded value gives the same date.
    assertEquals(Date.valueOf("2024-02-01"), function.convertJulianToDate("  12024 032 "))
  }

  @Test def generateJulianRenamesAndConvertsThroughTheUdf(): Unit = {
    val df = Seq(("12024 032", "a"), ("0000000", "b")).toDF("CM_OPEN", "OTHER")
    val converted = function.generateJulian(List(new Julian("OPEN_DATE", "CM_OPEN")), df)
    // OPEN_DATE replaces CM_OPEN in the first position, and OTHER is kept.
    assertEquals(Seq("OPEN_DATE", "OTHER"), converted.columns.toSeq)
    // The all-zero row converts to null, as it does in the direct call.
    assertEquals(Set(Date.valueOf("2024-02-01"), null), converted.collect().map(_.getDate(0)).toSet)
  }

  @Test def md5HashesTheValuesJoined(): Unit = {
    val df = Seq(("ab", "c")).toDF("x", "y")
    // MD5 of "abc"
    assertEquals("900150983cd24fb0d6963f7d28e17f72", df.select(function.md5(array(col("x"), col("y")))).first().getString(0))
  }

  @Test def columnRulesOfTheJoinedFrame(): Unit = {
    val joined = List("SOURCE", "TYPE", "X", "SOURCE", "TYPE")
    // SOURCE and TYPE both appear twice, but only SOURCE comes back.
    assertEquals("SOURCE", function.generateColumnCompare(joined))
    // With no repeated names the result is the empty string.
    assertEquals("", function.generateColumnCompare(List("SOURCE", "TYPE")))
    // Only SOURCE, which appears twice in the joined list, gets the delta prefix, and X stays
    // bare.
    assertEquals(List("delta.SOURCE", "X"), function.aliasedColumnList(List("SOURCE", "X"), "delta", joined))
    val df = Seq((1, 2, 3)).toDF("a", "b", "c")
    assertEquals(Seq("b"), function.dropColumns(List("a", "c"), df).columns.toSeq)
  }
}
