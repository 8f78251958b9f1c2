/*
 * Runs six programs one after another against one shared warehouse and checks the table or parquet
 * folder each one writes. NAME_ASCENDING and the step1_ to step6_ prefixes keep that order, so
 * renaming a method can run a step before the data it reads exists. Rows are compared as sets of
 * comma-joined strings, so row order and duplicate rows don't count.
 */
import org.junit.Assert.{assertEquals, assertTrue}
import org.junit.runners.MethodSorters
import org.junit.{Before, FixMethodOrder, Test}
import testing.TestSpark

import scala.io.Source

/**
 * The sample-data chain of JOBS.md, each program through its own main, in the order the README
 * gives: each step reads what the one before wrote.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SampleChainTest {
  /**
   * Parquet folders the programs write sit under this root, and steps 1 and 3 read them back from
   * here.
   */
  val root = "/user/cloudera/data/usecase1/cpbcrd_parquet/"
  val columns = "SOURCE, TYPE, DEFAULT_VALUE, DESCRIPTION, RELEASE"

  /**
   * Skips the header line and keeps each data line as raw text, which must match the comma-joined
   * form that TestSpark.rows builds.
   */
  def csvRows(file: String): Set[String] = Source.fromFile(file).getLines().drop(1).toSet

  /**
   * Each main builds its own context, so the one the previous program left running is stopped
   * first.
   */
  @Before def stopRunningContext(): Unit = TestSpark.stop()

  @Test def step1_parquetPracticeConvertsEtlCsv(): Unit = {
    zalvimex.ParquetPractice.main(Array())
    assertEquals(csvRows("data/csv/etl.csv"), TestSpark.rows(s"select $columns from parquet.`${root}default-etl`"))
  }

  @Test def step2_loadHiveTableAppendsToEtlBySource(): Unit = {
    LoadHiveTable.main(Array())
    assertEquals(csvRows("data/csv/etl.csv"), TestSpark.rows(s"select $columns from etl"))
    assertEquals(Seq("SOURCE"), TestSpark.partitions("etl"))
  }

  @Test def step3_belnezoLoadHiveTablePrintsLookupAndConvertsDelta(): Unit = {
    val out = TestSpark.printed(belnezo.LoadHiveTable.main(Array()))
    // Looks for the DEFAULT_VALUE header and a right-aligned 1001 cell in the printed table.
    assertTrue(out, out.contains("|DEFAULT_VALUE|") && out.contains("|         1001|"))
    assertEquals(csvRows("data/csv/etl_delta.csv"), TestSpark.rows(s"select $columns from parquet.`${root}default-etl-delta`"))
  }

  @Test def step4_loadTableMergesDeltaIntoNewEtl(): Unit = {
    telrivex.LoadTable.main(Array())
    assertEquals(Set(
      "CP,CURRENCY,PHP,Card products billing currency,R1",
      "AT,CURRENCY,USD,ATM settlement currency,R2",
      "LN,BUSINESS AREA,3001,Loans business area,R2",
      "CP,BUSINESS AREA,1001,Card products business area,R1",
      "AT,BUSINESS AREA,2001,ATM business area,R1"), TestSpark.rows(s"select $columns from new_etl"))
    // Unlike etl, which is partitioned by SOURCE, new_etl is partitioned by TYPE.
    assertEquals(Seq("TYPE"), TestSpark.partitions("new_etl"))
  }

  @Test def step5_practiceDataCopiesNewEtlToEtlTable(): Unit = {
    brasavio.practiceData.main(Array())
    // ETL_TABLE must hold the same row set as new_etl.
    assertEquals(TestSpark.rows(s"select $columns from new_etl"), TestSpark.rows(s"select $columns from ETL_TABLE"))
    assertEquals(Seq("TYPE"), TestSpark.partitions("ETL_TABLE"))
  }

  @Test def step6_hivePracticePrintsMergedSchema(): Unit = {
    val out = TestSpark.printed(zalvimex.HivePractice.main(Array()))
    Seq("single", "double", "triple", "key").foreach(c => assertTrue(out, out.contains(s"|-- $c: integer")))
    assertEquals(5L, TestSpark.session.table("practiceTable").count())
  }
}
