/*
 * Converts a tab-delimited text file into parquet, reading it with the spark-csv data source and a
 * fixed schema of five string columns.
 */
package telrivex

import org.apache.spark.sql.types._
import org.apache.spark.sql.{SQLContext, SaveMode}

class default2parquet (sqlContext : SQLContext) {

  val schema = new StructType(Array(
    StructField("SOURCE",StringType, true),
    StructField("TYPE",StringType, true),
    StructField("DEFAULT_VALUE",StringType, true),
    StructField("DESCRIPTION",StringType, true),
    StructField("RELEASE",StringType, true)
  ))

  def convert(filename: String, tablename: String): Unit ={

    val df = sqlContext.read.format("com.databricks.spark.csv")
      .schema(schema)
      .option("delimiter", "\t")
      .load(filename)

    // Output goes to a fixed directory plus tablename and overwrites any earlier output there.
    df.write.mode(SaveMode.Overwrite).parquet("/user/cloudera/data/usecase1/cpbcrd_parquet/" + tablename)

  }

}
