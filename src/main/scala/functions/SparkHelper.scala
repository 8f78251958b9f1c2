/*
 * Builds the Spark, Hive and SQL contexts, with Hive set up for partitioned writes.
 */
package functions

import org.apache.spark.sql.SQLContext
import org.apache.spark.{SparkConf, SparkContext}
import org.apache.spark.sql.hive.HiveContext

class SparkHelper {
  def getSparkContext(master: String, appName: String) : SparkContext = {
    val conf = new SparkConf().setAppName(appName).setMaster(master)
    return new SparkContext(conf)
  }

  def getHiveContext(sparkContext: SparkContext) : HiveContext ={
    val hiveContext = new HiveContext(sparkContext)
    // Dynamic partitioning in nonstrict mode lets inserts take every partition value from the
    // data, with no static partition given.
    hiveContext.setConf("hive.exec.dynamic.partition", "true")
    hiveContext.setConf("hive.exec.dynamic.partition.mode", "nonstrict")
    return hiveContext
  }

  def getSQLContext(sparkContext: SparkContext): SQLContext ={
    return new SQLContext(sparkContext)
  }
}
