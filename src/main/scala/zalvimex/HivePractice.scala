/*
 * Writes two small Parquet datasets into directories named key=1 and key=2 with different second
 * columns, saves the key=2 data as a table, then reads the whole folder back with schema merging
 * and prints the result.
 */
package zalvimex

import org.apache.spark.sql.SaveMode
import org.apache.spark.SparkConf

object HivePractice {
  def main(args: Array[String]): Unit = {

    val warehouseLocation = (new java.io.File("spark-warehouse")).getAbsolutePath

    val conf = new SparkConf().setAppName("ParamsJson").setMaster("local")
    val spark = new SparkSessionAdjust(conf)
    val sqlContext = spark.sqlContext
    import sqlContext.implicits._

    val rdd = spark.sparkContext.makeRDD(1 to 5).map(i => (i, i * 2))
    val df1 = rdd.toDF("single", "double")
    // Overwrite mode replaces the directory on each run, so reruns do not fail or append.
    df1.write.mode(SaveMode.Overwrite).parquet("data/test_table/key=1")

    val rdd1 = spark.sparkContext.makeRDD(6 to 10).map(i => (i,  i* 3))
    val df2 = rdd1.toDF("single", "triple")
    df2.write.mode(SaveMode.Overwrite).parquet("data/test_table/key=2")

    // read a single partition and save it as a table
    val tempDF = spark.sqlContext.read.parquet("data/test_table/key=2")
    // With no mode set, saving fails if practiceTable already exists.
    tempDF.write.saveAsTable("practiceTable")

    // read all partitions, merging their differing schemas
    val df3 = spark.sqlContext.read.option("mergeSchema", "true").parquet("data/test_table")
    // The merged schema holds single, double, triple and a key column parsed from the directory
    // names; rows lacking a column read as null.
    df3.printSchema()
  }
}
