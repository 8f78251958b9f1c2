/*
 * Checks velvatra's ObjectGenerator in two ways. SatelliteParamDF must read a JSON-lines file and
 * return the Satellite whose jobName matches, and SaveToTargetTable must write a frame as a
 * metastore table partitioned by the columns given.
 */
package velvatra

import org.junit.Assert.assertEquals
import org.junit.Test
import testing.TestSpark

class ObjectGeneratorTest {
  val spark = TestSpark.session
  import spark.implicits._

  /**
   * Every value carries the suffix n, so B-suffixed values show that the SAT_B record was picked.
   */
  def record(n: String): String =
    s"""{"jobName":"SAT_$n","selectQuery":["s$n"],"julianList":[{"newColumn":"new$n","column":"col$n"}],""" +
    s""""table":[{"name":"t$n","dir":"d$n"}],"partitions":["p$n"],"query":"q$n"}"""

  @Test def satelliteParamDFTakesTheRecordOfTheJob(): Unit = {
    val satellite = new ObjectGenerator().SatelliteParamDF(spark.sqlContext,
      TestSpark.file("velvatra.json", record("A"), record("B")), "SAT_B")
    assertEquals(List("sB"), satellite.selectQuery)
    assertEquals(List(("newB", "colB")), satellite.julianList.map(j => (j.newColumn, j.column)))
    assertEquals(List(("tB", "dB")), satellite.tables.map(t => (t.name, t.dir)))
    assertEquals(List("pB"), satellite.partitions)
    assertEquals("qB", satellite.query)
  }

  @Test def saveToTargetTableWritesAPartitionedTable(): Unit = {
    new ObjectGenerator().SaveToTargetTable(Seq(("CP", "CURRENCY"), ("AT", "BUSINESS AREA")).toDF("SOURCE", "TYPE"),
      List("TYPE"), "overwrite", "velvatra_target")
    // TYPE must be recorded as the only partition column.
    assertEquals(Seq("TYPE"), TestSpark.partitions("velvatra_target"))
    assertEquals(Set("CP,CURRENCY", "AT,BUSINESS AREA"), TestSpark.rows("select SOURCE, TYPE from velvatra_target"))
  }
}
