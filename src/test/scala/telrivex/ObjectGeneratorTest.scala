/*
 * Checks ObjectGenerator's writes into the shared warehouse: SaveToTargetTable with and without
 * partition columns, and SaveToParquetTable to a folder path.
 */
package telrivex

import org.junit.Assert.assertEquals
import org.junit.Test
import testing.TestSpark

class ObjectGeneratorTest {
  val spark = TestSpark.session
  import spark.implicits._
  val generator = new ObjectGenerator
  val df = Seq(("CP", "CURRENCY"), ("AT", "BUSINESS AREA")).toDF("SOURCE", "TYPE")
  val rows = Set("CP,CURRENCY", "AT,BUSINESS AREA")

  @Test def emptyFrameLeavesTheTableAsItWas(): Unit = {
    generator.SaveToTargetTable(df, List("TYPE"), "overwrite", "telrivex_kept")
    // Overwriting with an empty frame must leave the first call's rows in place.
    generator.SaveToTargetTable(df.limit(0), List("TYPE"), "overwrite", "telrivex_kept")
    assertEquals(rows, TestSpark.rows("select SOURCE, TYPE from telrivex_kept"))
  }

  @Test def noPartitionsWritesAnUnpartitionedTable(): Unit = {
    // An empty partition list gives a table that has no partition columns.
    generator.SaveToTargetTable(df, List(), "overwrite", "telrivex_flat")
    assertEquals(Seq(), TestSpark.partitions("telrivex_flat"))
    assertEquals(rows, TestSpark.rows("select SOURCE, TYPE from telrivex_flat"))
  }

  @Test def saveToParquetTableWritesParquet(): Unit = {
    // home is the temporary folder created once per test run.
    val path = TestSpark.home + "/parquet-table"
    generator.SaveToParquetTable(df, "overwrite", path)
    assertEquals(rows, TestSpark.rows(s"select SOURCE, TYPE from parquet.`$path`"))
  }
}
