/*
 * Writes two JSON lines that fill every Satellite field, then checks that SatelliteParamDF returns
 * one Satellite per line in file order. Each nested list and object is read from its own line.
 */
package belnezo

import org.junit.Assert.assertEquals
import org.junit.Test
import testing.TestSpark

class ObjectGeneratorTest {

  /**
   * Puts n into every value, so a value that lands on the wrong satellite shows the wrong number.
   * For example, record(1) gives "select 1", "csv1", "in1" and "fp1".
   */
  def record(n: Int): String =
    s"""{"query":"select $n","newQuery":"select new $n","dropQuery":["drop $n"],""" +
    s""""fileOption":{"format":"csv$n","option":["header","$n"]},"parquetConvert":[{"load":"in$n","path":"out$n"}],""" +
    s""""tempTable":[{"name":"t$n","path":"p$n"}],"filterOptions":[{"query":"f$n","columns":["c$n"],"path":"fp$n","mode":"m$n"}]}"""

  @Test def eachRecordGetsItsOwnSatellite(): Unit = {
    val file = TestSpark.file("contents-two.json", record(1), record(2))
    val satellites = new ObjectGenerator().SatelliteParamDF(TestSpark.session.sqlContext, file)
    assertEquals(List("select 1", "select 2"), satellites.map(_.query))
    assertEquals(List("select new 1", "select new 2"), satellites.map(_.newQuery))
    assertEquals(List(List("drop 1"), List("drop 2")), satellites.map(_.dropQueries))
    assertEquals(List("csv1", "csv2"), satellites.map(_.fileOption.format))
    assertEquals(List(List("header", "1"), List("header", "2")), satellites.map(_.fileOption.option))
    assertEquals(List("in1", "in2"), satellites.map(_.parquetConverts.head.load))
    assertEquals(List("t1", "t2"), satellites.map(_.tempTables.head.name))
    assertEquals(List("fp1", "fp2"), satellites.map(_.filterOption.head.path))
  }
}
