select c.column_id as COLUMN_ID
	, c.name as NAME
	, c.collation_name as COLLATION_NAME
	, t.name as TYPE
	, c.max_length as MAX_LENGTH
	, c.precision as PRECISION
	, c.scale as SCALE
	, c.is_nullable as IS_NULLABLE
	, c.is_identity as IS_IDENTITY
from sys.columns c
	inner join sys.tables o on o.object_id = c.object_id
	inner join sys.schemas s on s.schema_id = o.schema_id
	inner join sys.types t on t.user_type_id = c.user_type_id
where s.name = '${SCHEMA_NAME}'
	and o.name = '${TABLE_NAME}'
order by c.column_id
