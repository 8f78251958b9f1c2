package testing

import java.nio.file.Files

import org.apache.spark.sql.{Row, SparkSession}

/**
 * Shared by the Spark tests: one metastore and warehouse per test run, in a new temporary folder,
 * and a local session with Hive support for checking what a program wrote.
 */
object TestSpark {
  val home = Files.createTempDirectory("card-etl-test").toFile
  // Derby puts metastore_db under its system home; SparkConf takes spark.* system properties.
  System.setProperty("derby.system.home", home.getAbsolutePath)
  System.setProperty("spark.sql.warehouse.dir", new java.io.File(home, "warehouse").getAbsolutePath)

  def session: SparkSession =
    SparkSession.builder().master("local").appName("test").enableHiveSupport().getOrCreate()

  /** Stops the SparkContext a program left running, so that the next program can start its own. */
  def stop(): Unit = SparkSession.getDefaultSession.foreach(_.sparkContext.stop())

  /** Each row of the query as its values joined by commas. */
  def rows(sql: String): Set[String] =
    session.sql(sql).collect().map((row: Row) => row.toSeq.mkString(",")).toSet

  def partitions(table: String): Seq[String] =
    session.catalog.listColumns(table).collect().filter(_.isPartition).map(_.name).toSeq

  /** Writes lines to a new file in the test folder and returns its path. */
  def file(name: String, lines: String*): String = {
    val f = new java.io.File(home, name)
    Files.write(f.toPath, lines.mkString("\n").getBytes)
    f.getAbsolutePath
  }

  /** Runs a program's main and returns what it printed. */
  def printed(main: => Unit): String = {
    val out = new java.io.ByteArrayOutputStream()
    Console.withOut(out)(main)
    out.toString
  }
}
