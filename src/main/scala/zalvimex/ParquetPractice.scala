/*
 * Loads a comma-delimited CSV file through the Databricks CSV source and writes it out as Parquet.
 */
package zalvimex

import org.apache.spark.SparkConf
import org.apache.spark.sql.SaveMode

object ParquetPractice {
  def main(args: Array[String]): Unit = {

    val conf = new SparkConf()
      .setAppName("ParamsJson")
      .setMaster("local")

    val spark = new SparkSessionAdjust(conf)
    spark.sqlContext.implicits

    // read in data
    spark.sqlContext.read.json("data/json/params.json")

    // Column names come from the file's first line, and every column is read as a string.
    val namesDF = spark.sqlContext.read
      .format("com.databricks.spark.csv")
      .option("header", "true")
      .option("delimiter",",")
      .load("data/csv/etl.csv")

    // Overwrite replaces any existing output at that path.
    namesDF.write.mode(SaveMode.Overwrite).parquet("/user/cloudera/data/usecase1/cpbcrd_parquet/default-etl")
  }
}
